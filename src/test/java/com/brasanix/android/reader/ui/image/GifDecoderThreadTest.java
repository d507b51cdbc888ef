package com.brasanix.android.reader.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifDecoderThreadTest {

    @Test
    public void decodesTheFramesOfAGif() throws Exception {
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_BYTE_INDEXED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        int[] decoded = new int[1];
        GifDecoderThread decoder = new GifDecoderThread(new ByteArrayInputStream(out.toByteArray()),
                (status, frame) -> decoded[0]++);
        decoder.run();
        assertEquals(1, decoder.getFrameCount());
        assertEquals(6, decoder.width);
        assertEquals(4, decoder.height);
        assertNotNull(decoder.getFirstFrame());
    }
}
