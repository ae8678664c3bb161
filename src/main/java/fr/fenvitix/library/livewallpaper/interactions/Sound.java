package fr.fenvitix.library.livewallpaper.interactions;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Classe permettant de jouer des sons
 *
 */
@SuppressWarnings("deprecation")
public class Sound{

	/**
	 * Permet de savoir si le son joue
	 */
	private boolean mIsPlay = false;
	
	/** 
	 * Joueur de son
	 */
	private MediaPlayer mMediaPlayer;
	
	/**
	 * Liste des sons
	 */
	private final ArrayList<Integer> mListIdSound;
	
	/** 
	 * Contexte
	 */
	private final Context mContext;

	/**
	 * Index de sound précédente
	 */
	private int mOldIndexSound;
	
	/**
	 * Random entre les sounds
	 */
	private final boolean mRandom;
	
	/**
	 * Nombre de sounds
	 */
	private final int mNbSound;
	
	/**
	 * Constructeur de la classe Sound
	 * 
	 * @param context			Context de la classe
	 * @param idResourceFirst	Id d'une sound pour jouer
	 * @param nbSound			Nombre de sounds
	 * @param random			Random
	 */
	public Sound(final Context context, final int idResourceFirst, final int nbSound, final boolean random) {
		mContext = context;
		mListIdSound = new ArrayList<Integer>();
		mNbSound = nbSound;
		initIdSound(idResourceFirst);
		mRandom = random;
	}

	/**
	 * Constructeur de la classe Sound
	 * 
	 * @param context			Context de la classe
	 * @param idResourceFirst	Id d'une sound pour jouer
	 * @param nbSound			Nombre de sounds
	 */
	public Sound(final Context context, final int idResourceFirst, final int nbSound) {
		this(context, idResourceFirst, nbSound, true);
	}
	
	/**
	 * Jouer un son par rapport au flag aléatoire
	 */
	public void play(){
		if(!mIsPlay){
			if(mRandom){
				// mNbSound must be at least 1, or nextInt throws. The loop never repeats the
				// previous index unless there is only one sound. Since mOldIndexSound starts at 0,
				// the first random play never picks index 0 when there are several sounds.
				int rnd = random(0, mNbSound);
				while(mNbSound != 1 && mOldIndexSound == rnd){
					rnd = random(0, mNbSound);
				}
				mOldIndexSound = rnd;
			}else{
				// Sequential mode starts at index 1 and wraps. With 3 sounds, index 2 is followed
				// by 0.
				mOldIndexSound = nextSound();
			}
			
			startSound(mListIdSound.get(mOldIndexSound));
		}else{
			// While a sound is playing, play acts as a stop toggle.
			stopSound();
		}
	}
	
	/**
	 * Jouer un son à partir de l'index du son
	 * 
	 * @param sound	Index du son
	 */
	public void play(final int sound){
		// An index outside 0..mNbSound-1 stops the current sound instead of playing.
		if(!mIsPlay && (sound < mNbSound && sound >= 0)){
			mOldIndexSound = sound;
			startSound(mListIdSound.get(mOldIndexSound));
		}else{
			stopSound();
		}
	}
	
	/**
	 * Jouer un son ou arrêter le son
	 * @param sound	Index du son
	 */
	public void playAndStop(final int sound){
		// Tapping the same index while it plays stops it. Any other index replaces the current
		// sound.
		if(mOldIndexSound == sound && mIsPlay){
			stopSound();
		}else{
			if(mIsPlay) stopSound();
			play(sound);
		}
	}
	
	/**
	 * Le prochain son dans la liste
	 * 
	 * @return	Index de la sound dans de la liste
	 */
	private int nextSound(){
		int idIndex = mOldIndexSound + 1;
		if(idIndex >= mNbSound) idIndex = 0;
		return idIndex;
	}
	
	/**
	 * Stop le son
	 */
	public void stopSound(){
		if(mMediaPlayer != null){
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			mIsPlay = false;
		}
	}
	
	/**
	 * Initialisation des id de sounds
	 * 
	 * @param idResourceFirst
	 */
	private void initIdSound(final int idResourceFirst){
		for(int i = 0; i < mNbSound; i++){
			// Sound resources are assumed to have consecutive ids. For example, a first id of
			// 0x7f050010 with 3 sounds gives 0x7f050010, 0x7f050011 and 0x7f050012.
			mListIdSound.add(idResourceFirst + i);
		}
	}
	
	/**
	 * Fourni un integer inclus entre deux entiers
	 * 
	 * @param leftLimit		Première limite
	 * @param rightLimit	Deuxième limite
	 * @return	Un entier
	 */
	private int random(final int leftLimit, final int rightLimit){
		final Random random = new Random();
		return leftLimit + random.nextInt(rightLimit - leftLimit);
	}
	
	/**
	 * Démarrage du son
	 * 
	 * @param idSound	Id du son à démarrer
	 */
	private void startSound(final int idSound){
		// The flag is set before create so that a re-entrant play call sees the sound as playing.
		mIsPlay = true;
		mMediaPlayer = MediaPlayer.create(mContext, idSound);
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { 
			@Override
			public void onPrepared(final MediaPlayer mp) {
				
			} 
		});
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
			@Override
			public void onCompletion(final MediaPlayer mp) {
				mp.reset();
				mp.release();
				mMediaPlayer = null;
				mIsPlay = false;
			} 
		});
		
		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(final MediaPlayer mp, final int what, final int extra) {
				mp.reset();
				mIsPlay = false;
				// Returning false makes MediaPlayer also call the completion listener.
				return false;
			}
		});
		mMediaPlayer.start();
	}
}
