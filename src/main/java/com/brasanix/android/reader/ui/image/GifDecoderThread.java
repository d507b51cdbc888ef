package com.brasanix.android.reader.ui.image;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Decodes a GIF on its own thread. Frames are kept as a linked list of GifFrame, and the listener
 * is told after each frame and once more when decoding ends.
 */
public final class GifDecoderThread extends Thread {
    
    public int width; // full image width
    public int height; // full image height
    
    private boolean hasGlobalColorTable; // global color table used
    private int globalColorTableSize; // size of global color table
    private boolean interlace; // images are interlaced
    private int localTableSize; // size of local color table
    private boolean hasLocalColorTable;
    private int pixelAspect; // pixel aspect ratio
    private int bgIndex; // background color index
    private int bgColor; // background color
    /**
     * Disposal method of the frame drawn last. It is applied to the canvas before the next frame
     * is drawn.
     */
    private int lastDisposal = 0;
    private boolean hasTransparency = false; // transparent color if given
    private int delay = 0; // delay in milliseconds
    private int transparentIndex; // transparent color index
    
    // LZW decoder working arrays
    private short[] prefix;
    private byte[] suffix;
    private byte[] pixelStack;
    
    private byte[] indexPixels; // current frame indices
    
    private int[] globalColorTable; // global color table
    private int[] localColorTable; // local color table
    private int[] activeColorTable; // either global or local color table
    private Bitmap previousFrame; // previous frame
    private Bitmap currentImage; // current frame
    private GifFrame firstFrame; // first image in the animated GIF
    private int frameCount; // number of decoded frames
    
    /**
     * LZW codes are at most 12 bits, so the string table never holds more than 2^12 = 4096
     * entries.
     */
    private static final int MAX_STACK_SIZE = 4096;
    
    private static final int STATUS_FORMAT_ERROR = 1;
    private static final int STATUS_OPEN_ERROR = 2;
    
    private InputStream input; // stream to read from
    private int status; // current status
    
    /**
     * Read from the NETSCAPE2.0 extension. nextFrame spends one iteration each time it wraps to
     * the first frame, so 1 plays the frames once.
     */
    private int loopCount = 1; // iterations
    
    // properties of the current frame
    // x,y coordinates relative to the logical screen
    private int frameX;
    private int frameY;
    private int frameWidth;
    private int frameHeight;
    
    // properties of the last frame
    // x,y coordinates relative to the logical screen
    private int lastX;
    private int lastY;
    private int lastWidth;
    private int lastHeight;
    
    private GifFrame currentFrame = null;
    private boolean firstFrameRead = false;
    
    private byte[] block = new byte[256]; // current data block
    private int blockSize = 0; // block size
    
    // last graphic control extension info
    // what to do with the current frame after it renders
    private int disposalMethod = 0;
    
    // listener for the decode events
    private GifDecodeListener listener = null;
    
    private byte[] pendingData = null;
    
    /** 
     * Gif decoder that runs as a separate thread,
     * notifies through callback when a frame has
     * been decoded.
     * 
     * @param input InputStream to read the gif from
     * @param listener callback after a frame decoded
     */
    public GifDecoderThread(InputStream input, GifDecodeListener listener) {
        super();
        
        this.input = input;
        this.listener = listener;
    }
    
    /**
     * Returns the image associated with the given frame number, if any
     * 
     * @param n index of the frame
     */
    private Bitmap getFrame(int n) {
        // Walks the list from the head. An index that is negative or past the last frame returns
        // null.
        GifFrame frame = firstFrame;
        int i = 0;
        
        while (frame != null) {
            if (i == n) {
                break;
            } else {
                frame = frame.next;
                ++i;
            }
        }
        
        if (frame == null) {
            return null;
        } else {
            return frame.image;
        }
    }
    
    /**
     * Reads a color table with the given number of colors
     */
    private int[] readColorTable(int ncolors) {
        // 3 bytes per color
        int nbytes = 3 * ncolors;
        
        // read in a buffer and parse the results
        byte[] tab = new byte[nbytes];
        int n = 0;
        
        try {
            // If this single read returns fewer than nbytes, or -1 at end of stream, the result is
            // a format error.
            n = input.read(tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (n < nbytes) {
            status = STATUS_FORMAT_ERROR;
            return null;
        } else {
            // Always 256 entries, whatever ncolors is, so any 8-bit pixel index stays in bounds.
            // Entries past ncolors stay 0, which is drawn as transparent.
            int[] colors = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = tab[j++] & 0xFF;
                int g = tab[j++] & 0xFF;
                int b = tab[j++] & 0xFF;
                // Opaque ARGB, e.g. r=0x12, g=0x34, b=0x56 gives 0xFF123456.
                colors[i++] = (0xFF << 24) | (r << 16) | (g << 8) | b;
            }
           
            return colors;
        }
    }
    
    /**
     * Decodes the GIF from the input stream
     */
    private int decode() { 
        // initialize
        status = 0;
        frameCount = 0;
        firstFrame = null;
        globalColorTable = null;
        localColorTable = null;
        
        if (input != null) {
            // read header
            String id = "";
            // Six header bytes: "GIF" then the version. Only the "GIF" prefix is checked.
            for (int i = 0; i < 6; ++i) {
                id += (char) read();
            }
            
            if (!id.startsWith("GIF")) {
                status = STATUS_FORMAT_ERROR;
            } else {
                // read logical screen descriptor
                width = readShort();
                height = readShort();
                
                // the logical screen must describe a non-empty pixel buffer
                if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
                    status = STATUS_FORMAT_ERROR;
                }
                
                // read packed fields
                int packed = read();
                
                // global color table used
                hasGlobalColorTable = (packed & 0x80) != 0;
                // 2 ^ (N + 1) bits bit 0-2 is pixel size i.e. N
                globalColorTableSize = 2 << (packed & 7);
                bgIndex = read(); // index to global color table
                pixelAspect = read(); // pixel aspect ratio
                
                if (hasGlobalColorTable && !isError()) {
                    globalColorTable = readColorTable(globalColorTableSize);
                    if (globalColorTable != null && bgIndex >= 0 && bgIndex < globalColorTable.length) {
                        bgColor = globalColorTable[bgIndex];
                    }
                }
            }
            
            if (!isError()) {
                // read contents of the gif data stream
                readContents();
                
                if (frameCount < 0) {
                    // no frames read, malformed stream
                    status = STATUS_FORMAT_ERROR;
                    listener.onFrameDecoded(false, -1);
                } else {
                    // work is done
                    status = -1;
                    // -1 marks a finished decode. nextFrame reads status 0 as "still decoding", so
                    // this must be set before the final callback.
                    listener.onFrameDecoded(true, -1);
                }
            } else {
                listener.onFrameDecoded(false, -1);
            }
            
            try {
                // decode owns the stream and closes it whatever the outcome.
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            status = STATUS_OPEN_ERROR;
            listener.onFrameDecoded(false, -1);
        }
        
        return status;
    }
    
    private boolean isError() {
        // Any nonzero status stops the read loops, including the -1 that marks a finished decode.
        return status != 0;
    }
    
    /**
     * Reads a single byte from the input stream
     */
    private int read() {
        int current = 0;
        
        try {
            current = input.read();
        } catch (Exception e) {
            status = STATUS_FORMAT_ERROR;
        }
        
        return current;
    }
    
    /**
     * Reads next variable length block from the input stream
     */
    private int readBlock() {
        // read size of data beginning with the 0 terminator
        blockSize = read();
        int n = 0;
        
        if (blockSize > 0) {
            try {
                int count = 0;
                
                // The stream may return fewer bytes than asked, so reading repeats until the block
                // is full or the stream ends.
                while (n < blockSize) {
                    count = input.read(block, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // end of stream before the whole block was read
            if (n < blockSize) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        
        return n;
    }
    
    /**
     * Reads GIF file contents
     */
    private void readContents() {
        boolean done = false; // stop reading
        
        // Stops at the trailer byte 0x3B or at the first error.
        while (!(done || isError())) {
            int code = read();
            
            switch (code) {    
            case 0x00 :
                // padding, skip
                break;
                
            case 0x2C :
                // image separator = ','
                readFrame();
                break;
                
            case 0x21 :
                code = read();
                switch (code) {
                case 0xF9 :
                    // graphic control extension, image specific
                    read(); // block size
                    int packed = read(); // packed fields
                    // Disposal method sits in bits 2-4. The unspecified value 0 is treated as 1,
                    // keep the frame.
                    disposalMethod = (packed & 0x1C) >> 2; // disposal method
                    if (disposalMethod == 0) {
                        disposalMethod = 1; // elect to keep old image
                    }
                    hasTransparency = (packed & 1) != 0;
                    // GIF delays are in hundredths of a second, e.g. 10 becomes 100 ms.
                    delay = readShort() * 10; // delay in milliseconds
                    transparentIndex = read(); // transparent color index
                    read(); // block terminator
                    break;
                    
                case 0xFF :
                    // application extension
                    
                    // read extension block
                    readBlock();

                    // The application identifier is the first 11 bytes of the block, e.g.
                    // NETSCAPE2.0. Its remaining sub-blocks are consumed below, up to the
                    // terminator.
                    String app = "";
                    for (int i = 0; i < 11; ++i) {
                        app += (char) block[i];
                    }
                    
                    if (app.equals("NETSCAPE2.0")) {
                        readNetscapeExt();
                    } else {
                        // don't care
                        skipBlock();
                    }
                    break;
                
                default:
                    // other extensions not of interest
                    skipBlock();
                    break;
                    
                }
                break;
                
            case 0x3B :
                // terminator
                done = true;
                break;
                
            default:
                // unexpected byte, stop with a format error
                status = STATUS_FORMAT_ERROR;
                break;
                
            }
        }
    }
    
    /**
     * Reads Netscape extension to obtain iteration count
     */
    private void readNetscapeExt() {
        do {
            readBlock();
            // Sub-block id 1 carries the loop count as a 16-bit little-endian value, e.g. bytes
            // 0x05 0x00 give 5.
            if (block[0] == 1) {
                // loop count sub-block
                int b1 = ((int) block[1]) & 0xFF;
                int b2 = ((int) block[2]) & 0xFF;
                loopCount = (b2 << 8) | b1;
            }
        } while (blockSize > 0 && !isError());
    }
    
    /**
     * Reads next 16-bit value, LSB first
     */
    private int readShort() {
        // read 16-bit value, LSB first
        return read() | (read() << 8);
    }
    
    /**
     * Skips variable length blocks up to the block terminator
     */
    private void skipBlock() {
        // Consumes sub-blocks until the zero-length terminator, so the next read lands on the
        // following block.
        do {
            readBlock();
        } while (blockSize > 0 && !isError());
    }
    
    /**
     * Reads a single frame image
     */
    private void readFrame() {
        frameX = readShort(); // (sub) image position & size
        frameY = readShort();
        frameWidth = readShort();
        frameHeight = readShort();
        
        // The size check keeps npix below from overflowing. Negative values only come from -1 at
        // end of stream.
        if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
        }
        
        int packed = read();
        hasLocalColorTable = (packed & 0x80) != 0; // local color table flag
        interlace = (packed & 0x40) != 0; // interlace flag
        localTableSize = 2 << (packed & 7); // local color table size
        
        if (hasLocalColorTable) {
            localColorTable = readColorTable(localTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            
            // set background color if appropriate
            if (bgIndex == transparentIndex) {
                bgColor = 0;
            }
        }
        
        // Pixels can't be mapped to colors without a local or global table.
        if (activeColorTable == null) {
            status = STATUS_FORMAT_ERROR; // no color table defined
        }
        
        if (isError()) {
            return;
        }
        
        int save = 0;
        
        if (hasTransparency) {
            // transparentIndex can be -1 if the stream ended inside the graphic control extension.
            if (transparentIndex < 0 || transparentIndex >= activeColorTable.length) {
                status = STATUS_FORMAT_ERROR;
                return;
            }
            // The table may be the global one shared by later frames, so the entry is saved and
            // restored once this frame is drawn. Color 0 is skipped when drawing, so transparent
            // pixels keep what lies beneath.
            save = activeColorTable[transparentIndex];
            activeColorTable[transparentIndex] = 0; // set transparent color if specified
        }
        
        // decode pixel data
        int npix = frameWidth * frameHeight; // the number of pixels
        
        // allocate space for index
        if (indexPixels == null || indexPixels.length < npix) {
            indexPixels = new byte[npix];
        }
        
        // initialize GIF data stream decoder
        if (prefix == null) {
            prefix = new short[MAX_STACK_SIZE];
        }
        if (suffix == null) {
            suffix = new byte[MAX_STACK_SIZE];
        }
        if (pixelStack == null) {
            pixelStack = new byte[MAX_STACK_SIZE + 1];
        }
        
        int data_size = read();
        
        // LZW codes are limited to 12 bits
        if (data_size < 0 || data_size >= 12) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        
        // e.g. data_size 8 gives clear 256, end 257, first free code 258 and a 9-bit code size.
        int clear = 1 << data_size;
        int end_of_information = clear + 1;
        int available = clear + 2;
        int old_code = -1;
        int code_size = data_size + 1; // code size
        int code_mask = (1 << code_size) - 1; // code mask
        int code = 0;
        
        // Root codes: code i decodes to the single byte i.
        for (int i = 0; i < clear; ++i) {
            prefix[i] = 0;
            suffix[i] = (byte) i;
        }
        
        int block_size = 0;
        int datum = 0;
        int bits = 0;
        int first = 0;
        int top = 0;
        int bi = 0;
        int pi = 0;
        int i = 0;
        
        // Each pass emits one pixel from pixelStack and refills the stack when it is empty.
        while (i < npix) {
            if (top == 0) {
                if (bits < code_size) {
                    // load bytes until there are enough bits for a code
                    if (block_size == 0) {
                        // current block used up, read the next one
                        block_size = readBlock();
                        
                        // The data ended before npix pixels. The rest are zero-filled below.
                        if (block_size <= 0) {
                            break;
                        }
                        
                        bi = 0;
                    }
                    
                    // Codes are packed LSB first and may span bytes, so bits collect in datum
                    // until a full code is there.
                    datum += (block[bi] & 0xFF) << bits;
                    bits += 8;
                    ++bi;
                    --block_size;
                    
                    continue;
                }
                
                // get the next code
                code = datum & code_mask;
                datum >>= code_size;
                bits -= code_size;
                
                // A code past the next free entry can't be decoded, so this frame's decoding
                // stops.
                if (code > available || code == end_of_information) {
                    break;
                }
                
                if (code == clear) {
                    // reset decoder
                    code_size = data_size + 1;
                    code_mask = (1 << code_size) - 1;
                    available = clear + 2;
                    old_code = -1;
                    
                    continue;
                }
                
                // The first code after a clear is output directly and adds no table entry.
                if (old_code == -1) {
                    pixelStack[top++] = suffix[code];
                    old_code = code;
                    first = code;
                    continue;
                }
                
                int in_code = code;
                
                // The code isn't in the table yet. Its string is the previous string plus that
                // string's first byte.
                if (code == available) {
                    pixelStack[top++] = ((byte) first);
                    code = old_code;
                }
                
                // Walks the prefix chain down to a root code, pushing suffix bytes in reverse
                // order.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                
                first = ((int) suffix[code]) & 0xFF;
                
                // add a new string to the table
                if (available >= MAX_STACK_SIZE) {
                    break;
                }
                
                pixelStack[top++] = ((byte) first);
                prefix[available] = ((short) old_code);
                suffix[available] = ((byte) first);
                ++available;
                
                // Widens the code once the table reaches 2^code_size, e.g. size 9 with mask 511
                // and available 512 becomes size 10 with mask 1023. It stops at 12 bits.
                if (((available & code_mask) == 0) && (available < MAX_STACK_SIZE)) {
                    ++code_size;
                    code_mask += available;
                }
                
                old_code = in_code;
            }
            
            // pop a pixel off the pixel stack
            --top;
            indexPixels[pi++] = pixelStack[top];
            ++i;
        }
        
        for (i = pi; i < npix; ++i) {
            // clear missing pixels
            indexPixels[i] = 0;
        }
        
        // try to read last block
        skipBlock();
        
        if (isError()) {
            return;
        }
        
        ++frameCount;
        
        // create new image to receive frame data
        currentImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        
        // Covers the whole logical screen. It starts all 0, i.e. transparent.
        int pixels[] = new int[width * height];
        
        // clear depending on last image's disposal method
        if (lastDisposal > 0) {
            // Restore-to-previous uses the frame two back. e.g. for the third frame n = 1 gives
            // frame 0, and for the second frame there is none, so the canvas starts empty.
            if (lastDisposal == 3) {
                // retrieve the last image
                int n = frameCount - 2;
                
                if (n > 0) {
                    previousFrame = getFrame(n - 1);
                } else {
                    previousFrame = null;
                }
            }
            
            if (previousFrame != null) {
                previousFrame.getPixels(pixels, 0, width, 0, 0, width, height);           
                
                // copy pixels
                if (lastDisposal == 2) {
                    // fill last image rect area with background color
                    int color = 0;
                    
                    // The background fill is transparent when this frame has transparency,
                    // otherwise it is the background color recorded with the previous frame.
                    if (!hasTransparency) {
                        color = previousBgColor;
                    }
                    
                    // The cleared rectangle is clipped to the bottom and right edges of the
                    // logical screen.
                    for (int ii = 0; ii < lastHeight && lastY + ii < height; ++ii) {
                        int n1 = (lastY + ii) * width + lastX;
                        int n2 = n1 + Math.min(lastWidth, width - lastX);
                        
                        for (int k = n1; k < n2; ++k) {
                            pixels[k] = color;
                        }
                    }
                }
            }
        }
        
        // copy each source line to the appropriate place in the destination
        int pass = 1;
        int inc = 8;
        
        // ii counts source rows. When interlaced, pass 1 draws frame rows 0,8,16..., pass 2 rows
        // 4,12..., pass 3 rows 2,6..., and pass 4 the odd rows.
        for (int ii = 0, kk = 0; ii < frameHeight; ++ii) {
            int b = ii;
            
            if (interlace) {
                if (kk >= frameHeight) {
                    ++pass;
                    switch (pass) {
                    case 2:
                        kk = 4;
                        break;
                    case 3:
                        kk = 2;
                        inc = 4;
                        break;
                    case 4 :
                        kk = 1;
                        inc = 2;
                        break;
                    }
                }
                
                b = kk;
                kk += inc;
            }
            
            int k = b + frameY;
            
            // Rows below the logical screen are dropped, and the line is clipped at its right
            // edge.
            if (k < height) {
                int t = k * width;
                int dx = t + frameX; // start of line in dest
                int dlim = dx + frameWidth; // end of dest line
                
                if ((t + width) < dlim) {
                    dlim = t + width; // past dest edge
                }
                
                int sx = frameWidth * ii; // start of line in source
                
                while (dx < dlim) {
                    // map color and insert in destination
                    int index = (indexPixels[sx++]) & 0xFF;
                    int color = activeColorTable[index];
                    
                    // 0 is a cleared transparent entry or an unused slot, so the pixel underneath
                    // is kept. Opaque black is 0xFF000000 and is still drawn.
                    if (color != 0) {
                        pixels[dx] = color;
                    }
                    
                    ++dx;
                }
            }
        }
        
        // ARGB_4444 keeps only 4 bits per channel.
        currentImage = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
        
        // create the GifFrame node for this frame
        if (firstFrame != null) {
            // Appends at the tail. currentFrame is set only for the first frame, because it is the
            // playback cursor of nextFrame.
            GifFrame current = firstFrame;
            while (current.next != null) {
                current = current.next;
            }
            current.next = new GifFrame(currentImage, delay);
        } else {
            firstFrame = new GifFrame(currentImage, delay);
            currentFrame = firstFrame;
        }
        
        if (hasTransparency) {
            activeColorTable[transparentIndex] = save;
        }
        
        // set last frame parameters for disposal
        lastDisposal = disposalMethod;
        lastX = frameX;
        lastY = frameY;
        lastWidth = frameWidth;
        lastHeight = frameHeight;
        previousFrame = currentImage;
        previousBgColor = bgColor;
        
        // Graphic control values apply to one frame only. A frame without its own extension leaves
        // disposal 0, so the frame after it starts from a blank canvas.
        disposalMethod = 0;
        hasTransparency = false;
        delay = 0;
        localColorTable = null;
        
        // report the decoded frame to the callback
        listener.onFrameDecoded(true, frameCount);
    }    
    
    private int previousBgColor;
    
    /**
     * Releases the decoded frames and closes the input
     */
    public final void clear() {
        // deallocate memory used for frames
        GifFrame current = firstFrame;
        
        // Unlinks every frame and drops its bitmap reference. firstFrame ends as null.
        while (current != null) {
            current.image = null;
            firstFrame = firstFrame.next;
            current = firstFrame;
        }
        
        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {   
            }
            input = null;
        }
        
        pendingData = null;
    }
    
    /**
     * Returns frame count
     */
    public final int getFrameCount() {
        // return total # of frames
        return frameCount;
    }
    
    /**
     * Get the first frame of the GIF
     */
    public final Bitmap getFirstFrame() {
        // return first frame
        return getFrame(0);
    }
    
    /**
     * Get next frame in the decoded GIF
     */
    public final GifFrame nextFrame() {
        // The first call returns the head, which is null if no frame is decoded yet.
        if (!firstFrameRead) {
            firstFrameRead = true;
            return firstFrame;
        } else {
            // While decoding runs, the cursor advances only when a later frame exists, otherwise
            // the same frame is returned again.
            if (status == 0) {
                // still decoding, advance only if a following frame exists
                if (currentFrame.next != null) {
                    currentFrame = currentFrame.next;
                    ++currentFrame.useCount;
                }
                
                return currentFrame;
                
            } else {
                // decoding has finished
                currentFrame = currentFrame.next;
                
                if (currentFrame == null) {
                    // last frame, loop
                    if (--loopCount > 0) {
                        currentFrame = firstFrame;
                    } else {
                        return null;
                    }
                }
                
                return currentFrame;
            }
        }
    }
    
    @Override
    public final void run() {
        // A stream given to the constructor is decoded first. pendingData is only used when there
        // is no stream.
        if (input != null) {
            decode();
        } else if (pendingData != null) {
            input = new ByteArrayInputStream(pendingData);
            pendingData = null;
            decode();
        }
    }
    
}
