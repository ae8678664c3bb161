package fr.fenvitix.library.livewallpaper.objects.simple;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import fr.fenvitix.library.livewallpaper.scenes.BaseSceneManager;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Represente une image avec un aspect physique gere par Box2D
 *
 */

public class ImagePhysic extends Image
{
	private final PhysicsWorld mPhysicsWorld;
	private Body mBody;
	private FixtureDef mObjectFixtureDef;
	private BodyDef.BodyType mBodyType;
	
	/**
	 * Represente une image avec un aspect physique gere par Box2D
	 *
	 *
	 * @param physicsWorld monde physique de la scene
	 * @param idRessource id de la ressource de l'image
	 * @param size
	 */
	public ImagePhysic(PhysicsWorld physicsWorld, int idRessource, float size) {
		super(idRessource, 0f, 0f, size);
		mPhysicsWorld = physicsWorld;
		// Default fixture: density 1, elasticity 0.5, friction 0.5. The body type defaults to
		// dynamic. Both are read only when a body is created.
		mObjectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		mBodyType = BodyDef.BodyType.DynamicBody;
	}
	
	/**
	 * Represente une image avec un aspect physique gere par Box2D
	 *
	 *
	 * @param physicsWorld monde physique de la scene
	 * @param idRessource id de la ressource de l'image
	 * @param pos_x
	 * @param pos_y
	 * @param size
	 */
	public ImagePhysic(PhysicsWorld physicsWorld, int idRessource, float pos_x, float pos_y, float size) {
		super(idRessource, pos_x, pos_y, size);
		mPhysicsWorld = physicsWorld;
		mObjectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		mBodyType = BodyDef.BodyType.DynamicBody;
	}
	
	/**
	 * Genere l'objet en utilisant la ressource
	 *
	 */
	public void createSprite() {
		super.createSprite();
		// positionne l'objet en fonction du coefficiant de position
		// (coefficiant de position sur l'echelle 0-1 et non 0-100% : 0.1 -> 10%)
		int x = (int) (BaseSceneManager.getDisplayWidth() * mBaseX - getWidth() / 2);
		int y = (int) (BaseSceneManager.getDisplayHeight() * mBaseY - getHeight() / 2);
		setPosition(x, y);
	}
	
    /**
    * Definit l'aspect physique de l'objet (fixe, dynamique...)
    *
    */
	public void setBodyType(BodyDef.BodyType bodyType) {
        // Takes effect only for a body created after this call.
        mBodyType = bodyType;
	}
	
    /**
    * Permet de recuperer le corps physique
    *
    * @return body corps physique de l'objet dans le monde physique Box2D
    */
    public Body getBody() {
        // Null until createBody or setBody has run.
        return mBody;
    }

    /**
     * Permet de definir un corps physique
     *
     * @param body corps physique d'un autre objet a associer a cet objet
     */
    public void setBody(Body body) {
         mBody = body;
    }

	/**
	 * Definit un type de corps a l'objet (rectangle)
	 *
	 */
	public void createBody() {
		// createSprite must run first, since the box comes from the sprite. Each call builds a new
		// body and overwrites mBody.
		mBody = PhysicsFactory.createBoxBody(mPhysicsWorld, getSprite(), mBodyType, mObjectFixtureDef);
	}
	
	/**
	 * Definit un type de corps a l'objet (specifique)
	 *
	 * @param vertices tableau de coordonnees definissant un corps
	 */
	public void createBody(Vector2[] vertices) {
		// Same order rule as createBody, but the outline comes from the given vertices.
		mBody = PhysicsFactory.createPolygonBody(mPhysicsWorld, getSprite(), vertices, mBodyType, mObjectFixtureDef);
	}
	
	/**
	 * Definit les caracteristiques physiques de la forme
	 *
	 * @param fixtureDef definition physique de la forme de l'objet
	 */
	public void setFixtureDef(FixtureDef fixtureDef) {
		mObjectFixtureDef = fixtureDef;
	}
	
	/**
	 * Recupere les caracteristiques physiques de la forme
	 *
	 * @return definition physique de la forme de l'objet
	 */
	public FixtureDef getFixtureDef() {
		return mObjectFixtureDef;
	}
	
    /**
     * Permet de recuperer le PhysicsConnector
     *
     * @param updatePosition
     * @param updateRotation
     *
     * @return PhysicsConnector
     */
	public PhysicsConnector getPhysicsConnector(boolean updatePosition, boolean updateRotation){
        // A new connector is built on each call, and nothing here registers it with the world.
        return new PhysicsConnector(getSprite(), mBody, updatePosition, updateRotation);
	}
	
	/**
	 * Clone l'ImagePhysic actuel a la position x et y
	 *
	 * @param x position du clone sur l'axe X
	 * @param y position du clone sur l'axe Y
	 *
	 * @return ImagePhysic
	 */
	public ImagePhysic clone(float x, float y) {
		// The clone shares this image's atlas and region and starts at base coefficients 0. It is
		// then centered on (x, y) using this image's size.
		ImagePhysic imagePhysic = new ImagePhysic(mPhysicsWorld, mIdRessource, mSize);
		imagePhysic.setBitmapTextureAtlas(getBitmapTextureAtlas());
		imagePhysic.setTextureRegion(getTextureRegion());
		imagePhysic.createSprite();
		imagePhysic.setPosition(x - getWidth() / 2, y - getHeight() / 2);
		// The clone keeps the same FixtureDef instance, gets the default body type, and has no
		// body until createBody is called.
		imagePhysic.setFixtureDef(mObjectFixtureDef);
		return imagePhysic;
	}

	/**
	 * Clone l'ImagePhysic actuel a la position x et y avec une taille differente
	 *
	 * @param x position du clone sur l'axe X
	 * @param y position du clone sur l'axe Y
	 * @param size
	 *
	 * @return ImagePhysic
	 */
	public ImagePhysic clone(float x, float y, float size) {
		// Same as clone(x, y), with the given size fraction for the clone, centered by its own size.
		ImagePhysic imagePhysic = new ImagePhysic(mPhysicsWorld, mIdRessource, size);
		imagePhysic.setBitmapTextureAtlas(getBitmapTextureAtlas());
		imagePhysic.setTextureRegion(getTextureRegion());
		imagePhysic.createSprite();
		imagePhysic.setPosition(x - imagePhysic.getWidth() / 2, y - imagePhysic.getHeight() / 2);
		imagePhysic.setFixtureDef(mObjectFixtureDef);
		return imagePhysic;
	}

}
