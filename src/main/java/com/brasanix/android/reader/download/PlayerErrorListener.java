/*
 * Releases the player when playback fails. Returning false tells MediaPlayer the error was not
 * handled, so it goes on to call the completion listener as well.
 */
package com.brasanix.android.reader.download;

import android.media.MediaPlayer;

final class PlayerErrorListener
  implements MediaPlayer.OnErrorListener
{
  private MessageSoundPlayer soundPlayer;
  private final MediaPlayer player;

  PlayerErrorListener(MessageSoundPlayer paramMessageSoundPlayer, MediaPlayer paramMediaPlayer)
  {
    this.soundPlayer = paramMessageSoundPlayer;
    this.player = paramMediaPlayer;
  }

  @Override
  public final boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
    this.player.release();
    return false;
  }
}
