/*
 * Wraps Android MediaPlayer objects for sound assets and hands out their list positions as
 * handles. load opens an asset's descriptor, prepares a player synchronously and appends it. play
 * and stop look a handle up and ignore any handle outside the list. releaseAll frees every player
 * and empties the list. Players are never removed one by one, so a handle stays valid until
 * releaseAll, after which loading starts again at 0.
 */
package jp.pelbetia;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;

//--------------------------------------------------------------------------------
// サウンド管理
//--------------------------------------------------------------------------------

public class YukiSound
{
	private AssetManager					m_assetManager;
	/**
	 * A player's position in this list is the handle that load returns.
	 */
	private ArrayList<MediaPlayer>		m_players = new ArrayList<MediaPlayer>();

	public YukiSound(AssetManager assetManager)
	{
		m_assetManager = assetManager;
	}

	//--------------------------------------------------------------------------------
	// 読み込み
	public int load(String path)
	{
		// Returns the index that play and stop take, or -1 when the asset can't be played.
		MediaPlayer player = new MediaPlayer();
		try
		{
			AssetFileDescriptor afd = m_assetManager.openFd(path);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.prepare();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// The failed player is freed and never added, so no handle points at an unprepared
			// player.
			player.release();
			return -1;
		}
		m_players.add(player);
		return m_players.size() - 1;
	}

	//--------------------------------------------------------------------------------
	// 再生
	public void play(int index, float volume)
	{
		if (index < 0 || index >= m_players.size()) return;

		MediaPlayer player = m_players.get(index);
		player.setVolume(volume, volume);
		// Rewinding first makes a play during playback restart the sound from its beginning.
		player.seekTo(0);
		player.start();
	}

	//--------------------------------------------------------------------------------
	// 停止
	public void stop(int index)
	{
		if (index < 0 || index >= m_players.size()) return;

		MediaPlayer player = m_players.get(index);
		if (player.isPlaying())
		{
			player.pause();
		}
		player.seekTo(0);
	}

	//--------------------------------------------------------------------------------
	// 全解放
	public void releaseAll()
	{
		for (MediaPlayer player : m_players)
		{
			player.release();
		}
		m_players.clear();
	}
}
