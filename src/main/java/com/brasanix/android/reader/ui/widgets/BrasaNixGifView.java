/*
 * Shows a GIF decoded by a GifDecoderThread by drawing the bitmap in frame. Setting a resource or
 * stream clears any earlier decoder and starts a new one. The decoder reports through
 * onFrameDecoded, which, depending on the DecodeMode, stores the first frame, sends an empty
 * message to GifRedrawHandler, or starts a GifPlayThread. release clears the decoder and the
 * decodeThread slot, so a later decode can start a fresh play thread. The view measures to the
 * decoder's width and height plus padding, and useFixedSize can stretch drawing into a 300-pixel
 * square.
 */
package com.brasanix.android.reader.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.image.GifDecodeListener;
import com.brasanix.android.reader.ui.image.GifDecoderThread;

import java.io.InputStream;

public class BrasaNixGifView extends View implements GifDecodeListener
{
  /**
   * Null until a stream or resource is set, and again after release.
   */
  GifDecoderThread decoder = null;
  /**
   * Bitmap drawn by onDraw. When null, onDraw takes the decoder's first frame.
   */
  Bitmap frame = null;
  boolean visible = true;
  boolean playing = false;
  /**
   * -1 means draw frames at their natural size. Any other value means stretch them into sizeRect.
   */
  private int customSize = -1;
  private Rect sizeRect = null;
  /**
   * Play thread started in SYNC_DECODER or COVER mode. While it is non-null, those modes start no
   * second thread.
   */
  GifPlayThread decodeThread = null;
  private ActionCallback callback;
  /**
   * Read on every decode callback, so it decides how each status is handled.
   */
  private DecodeMode decodeMode = DecodeMode.SYNC_DECODER;
  /**
   * Receives the empty messages sent by notifyFrame.
   */
  Handler handler = new GifRedrawHandler(this);

  public BrasaNixGifView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public BrasaNixGifView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Clears and drops any previous decoder before starting one on the new stream, which the decoder
   * then reads.
   */
  private void startDecoding(InputStream stream)
  {
    if (this.decoder != null)
    {
      this.decoder.clear();
      this.decoder = null;
    }
    this.decoder = new GifDecoderThread(stream, this);
    this.decoder.start();
  }

  /**
   * Sends an empty message to the handler after frame has been updated. Nothing is sent if handler
   * is null.
   */
  private void notifyFrame()
  {
    if (this.handler != null)
    {
      Message message = this.handler.obtainMessage();
      this.handler.sendMessage(message);
    }
  }

  static void clearDecodeThread(BrasaNixGifView view)
  {
    view.decodeThread = null;
  }

  /**
   * Does nothing until a decoder exists. Otherwise it rewinds frame to the decoder's first frame
   * and requests a redraw.
   */
  public final void play()
  {
    if (this.decoder != null)
    {
      this.playing = true;
      this.frame = this.decoder.getFirstFrame();
      invalidate();
    }
  }

  /**
   * Sets the callback to run when playback ends and lets the play thread draw the frames.
   */
  public final void play(ActionCallback callback)
  {
    this.callback = callback;
    this.playing = false;
  }

  /**
   * Called by the play thread once it stops: frees the decoder and clears the thread slot.
   */
  final void release()
  {
    if (this.decoder != null)
    {
      this.decoder.clear();
      this.decoder = null;
    }
    clearDecodeThread(this);
  }

  public final void setGifResource(int resId)
  {
    startDecoding(getResources().openRawResource(resId));
  }

  public final void setCallback(ActionCallback callback)
  {
    this.callback = callback;
  }

  /**
   * Ignored once a decoder exists, so the mode must be set before setGifResource or setGifStream.
   */
  public final void setDecodeMode(DecodeMode mode)
  {
    if (this.decoder == null)
      this.decodeMode = mode;
  }

  public final void setGifStream(InputStream stream)
  {
    startDecoding(stream);
  }

  /**
   * A failed callback is ignored. A successful one that arrives after the decoder has been cleared
   * only logs.
   */
  @Override
  public final void onFrameDecoded(boolean success, int status)
  {
    if (success)
    {
      if (this.decoder != null)
      {
        switch (this.decodeMode)
        {
        // With more than one frame, this starts a play thread that is not stored in decodeThread.
        // A single frame only gets a redraw.
        case WAIT_FINISH:
          // only start once the whole image has been decoded
          if (status == -1)
          {
            if (this.decoder.getFrameCount() > 1)
            {
              new GifPlayThread(this).start();
              break;
            }
            notifyFrame();
          }
          break;
        // Status 1 shows the first frame and status -1 only redraws. Any other status starts the
        // play thread once, guarded by decodeThread.
        case SYNC_DECODER:
          if (status == 1)
          {
            this.frame = this.decoder.getFirstFrame();
            notifyFrame();
            break;
          }
          if (status == -1)
          {
            notifyFrame();
            break;
          }
          if (this.decodeThread == null)
          {
            this.decodeThread = new GifPlayThread(this);
            this.decodeThread.start();
          }
          break;
        // Status 1 is handled as in SYNC_DECODER. The play thread starts only at status -1, and
        // only for multi-frame images. Other statuses are ignored.
        case COVER:
          if (status == 1)
          {
            this.frame = this.decoder.getFirstFrame();
            notifyFrame();
            break;
          }
          if (status == -1)
          {
            if (this.decoder.getFrameCount() > 1)
            {
              if (this.decodeThread == null)
              {
                this.decodeThread = new GifPlayThread(this);
                this.decodeThread.start();
              }
              break;
            }
            notifyFrame();
          }
          break;
        default:
          break;
        }
      }
      else
        Log.e("gif", "parse error");
    }
  }

  public final void pause()
  {
    if (this.playing)
      this.playing = false;
  }

  /**
   * Frames are then scaled into a 300×300 rect at the padding origin, while onMeasure still sizes
   * the view from the decoder.
   */
  public final void useFixedSize()
  {
    this.customSize = 300;
    this.sizeRect = new Rect();
    this.sizeRect.left = 0;
    this.sizeRect.top = 0;
    this.sizeRect.right = this.customSize;
    this.sizeRect.bottom = this.customSize;
  }

  public final ActionCallback getCallback()
  {
    return this.callback;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.decoder != null)
    {
      // Falls back to the decoder's first frame before any frame has been delivered.
      if (this.frame == null)
        this.frame = this.decoder.getFirstFrame();
      if (this.frame != null)
      {
        // Restoring to the count taken before save undoes the padding translation, even if drawing
        // left extra saves.
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (this.customSize == -1)
          canvas.drawBitmap(this.frame, 0.0F, 0.0F, null);
        else
          canvas.drawBitmap(this.frame, null, this.sizeRect, null);
        canvas.restoreToCount(saveCount);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    // With no decoder, the content counts as 1×1. Example: a 100×80 GIF with 10 px padding on
    // every side asks for 120×100, which resolveSize then fits to the parent's specs.
    int width = 1;
    int height = 1;
    if (this.decoder != null)
    {
      width = this.decoder.width;
      height = this.decoder.height;
    }
    int totalHeight = height + (paddingTop + paddingBottom);
    int measuredWidth = Math.max(width + (paddingLeft + paddingRight), getSuggestedMinimumWidth());
    int measuredHeight = Math.max(totalHeight, getSuggestedMinimumHeight());
    setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
  }
}
