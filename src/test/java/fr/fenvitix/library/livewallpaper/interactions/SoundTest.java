package fr.fenvitix.library.livewallpaper.interactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import fr.fenvitix.livewallpaper.LwLargeLyonBilling.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	private final List<MediaPlayer> mPlayers = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
	}

	private int played(int index) {
		return shadowOf(mPlayers.get(index)).getSourceResId();
	}

	private ShadowMediaPlayer.State last() {
		return shadowOf(mPlayers.get(mPlayers.size() - 1)).getState();
	}

	private List<Integer> playToTheEnd(Sound sound, int times) {
		List<Integer> sounds = new ArrayList<Integer>();
		for (int i = 0; i < times; i++) {
			sound.play();
			sounds.add(played(mPlayers.size() - 1));
			shadowOf(mPlayers.get(mPlayers.size() - 1)).invokeCompletionListener();
		}
		return sounds;
	}

	@Test
	public void randomPlayNeverRepeatsThePreviousSound() {
		List<Integer> sounds = playToTheEnd(new Sound(RuntimeEnvironment.getApplication(), R.raw.son1, 3), 30);
		for (int i = 1; i < sounds.size(); i++) {
			assertNotEquals(sounds.get(i - 1), sounds.get(i));
		}
	}

	@Test
	public void sequentialPlayWraps() {
		List<Integer> sounds = playToTheEnd(new Sound(RuntimeEnvironment.getApplication(), R.raw.son1, 3, false), 4);
		assertEquals(List.of(R.raw.son2, R.raw.son3, R.raw.son1, R.raw.son2), sounds);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mPlayers.get(0)).getState());
	}

	@Test
	public void playByIndexAndPlayAndStop() {
		Sound sound = new Sound(RuntimeEnvironment.getApplication(), R.raw.son1, 3);
		sound.play(2);
		assertEquals(R.raw.son3, played(0));
		shadowOf(mPlayers.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		sound.play(3);
		assertEquals(ShadowMediaPlayer.State.END, last());
		sound.play(3);
		sound.stopSound();
		assertEquals(1, mPlayers.size());

		sound.playAndStop(0);
		assertEquals(R.raw.son1, played(1));
		sound.playAndStop(1);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mPlayers.get(1)).getState());
		assertEquals(R.raw.son2, played(2));
		assertEquals(ShadowMediaPlayer.State.STARTED, last());
		sound.playAndStop(1);
		assertEquals(ShadowMediaPlayer.State.END, last());
		assertEquals(3, mPlayers.size());
	}
}
