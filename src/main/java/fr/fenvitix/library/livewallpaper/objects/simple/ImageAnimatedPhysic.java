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
 * Represente une image animee avec un aspect physique gere par Box2D
 *
 */

public class ImageAnimatedPhysic extends ImageAnimated
{
	private final PhysicsWorld mPhysicsWorld;
	/**
	 * Null until createBody or setBody is called. getPhysicsConnector passes it on as it is.
	 */
	private Body mBody;
	private FixtureDef mObjectFixtureDef;
	private BodyDef.BodyType mBodyType;
	
	/**
	 * Represente une image animee avec un aspect physique gere par Box2D
	 *
	 *
	 * @param physicsWorld monde physique de la scene
	 * @param idRessource  id de la ressource de l'image animee
	 * @param size         taille de l'image
	 * @param columns      nombre d'image du sprite sheet en colonne
	 * @param rows         nombre d'image du sprite sheet en ligne
	 */
	public ImageAnimatedPhysic(PhysicsWorld physicsWorld, int idRessource, float size, int columns, int rows) {
		super(idRessource, 0f, 0f, size, columns, rows);
		mPhysicsWorld = physicsWorld;
		// Defaults are density 1, elasticity 0.5, friction 0.5 and a dynamic body. Changing them
		// only affects bodies built by a later createBody.
		mObjectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
		mBodyType = BodyDef.BodyType.DynamicBody;
	}
	
	/**
	 * Represente une image animee avec un aspect physique gere par Box2D
	 *
	 *
	 * @param physicsWorld monde physique de la scene
	 * @param idRessource  id de la ressource de l'image animee
	 * @param pos_x        position de l'image sur l'axe X
	 * @param pos_y        position de l'image sur l'axe Y
	 * @param size         taille de l'image
	 * @param columns      nombre d'image du sprite sheet en colonne
	 * @param rows         nombre d'image du sprite sheet en ligne
	 */
	public ImageAnimatedPhysic(PhysicsWorld physicsWorld, int idRessource, float pos_x, float pos_y, float size, int columns, int rows) {
		super(idRessource, pos_x, pos_y, size, columns, rows);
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
        // Only createBody reads this, so set it before creating the body.
        mBodyType = bodyType;
	}
	
    /**
    * Permet de recuperer le corps physique
    *
    * @return corps physique de l'objet dans le monde physique Box2D
    */
    public Body getBody() {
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
		// Needs createSprite first, because the box is built from the sprite. Each call creates a
		// new body and replaces the stored reference.
		mBody = PhysicsFactory.createBoxBody(mPhysicsWorld, getSprite(), mBodyType, mObjectFixtureDef);
	}
	
	/**
	 * Definit un type de corps a l'objet (specifique)
	 *
	 * @param vertices tableau de coordonnees definissant un corps
	 */
	public void createBody(Vector2[] vertices) {
		// Same preconditions as createBody. The shape comes from the given vertices instead of the
		// sprite box.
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
        // Returns a new connector on every call. Nothing here registers it with the physics world.
        return new PhysicsConnector(getSprite(), mBody, updatePosition, updateRotation);
	}
	
	/**
	 * Clone l'ImageAnimatedPhysic actuel a la position x et y
	 *
	 * @param x position du clone sur l'axe X
	 * @param y position du clone sur l'axe Y
	 *
	 * @return ImageAnimatedPhysic
	 */
	public ImageAnimatedPhysic clone(float x, float y) {
		// The clone reuses this object's atlas and tiled region instead of loading the resource
		// again. It starts at base coefficients 0, then is centered on (x, y) using this object's
		// size.
		ImageAnimatedPhysic imagePhysic = new ImageAnimatedPhysic(mPhysicsWorld, mIdRessource, mSize, getNbColumns(), getNbRows());
		imagePhysic.setBitmapTextureAtlas(getBitmapTextureAtlas());
		imagePhysic.setTiledTextureRegion(getTiledTextureRegion());
		imagePhysic.createSprite();
		imagePhysic.setPosition(x - getWidth() / 2, y - getHeight() / 2);
		// The same FixtureDef instance is shared, so later edits to it affect both objects. The
		// clone has no body and the default body type until createBody is called on it.
		imagePhysic.setFixtureDef(mObjectFixtureDef);
		return imagePhysic;
	}

	/**
	 * Clone l'ImageAnimatedPhysic actuel a la position x et y avec une taille differente
	 *
	 * @param x position du clone sur l'axe X
	 * @param y position du clone sur l'axe Y
	 * @param size
	 *
	 * @return ImageAnimatedPhysic
	 */
	public ImageAnimatedPhysic clone(float x, float y, float size) {
		// Same as clone(x, y), but the clone takes the given size fraction and is centered by its own size.
		ImageAnimatedPhysic imagePhysic = new ImageAnimatedPhysic(mPhysicsWorld, mIdRessource, size, getNbColumns(), getNbRows());
		imagePhysic.setBitmapTextureAtlas(getBitmapTextureAtlas());
		imagePhysic.setTiledTextureRegion(getTiledTextureRegion());
		imagePhysic.createSprite();
		imagePhysic.setPosition(x - imagePhysic.getWidth() / 2, y - imagePhysic.getHeight() / 2);
		imagePhysic.setFixtureDef(mObjectFixtureDef);
		return imagePhysic;
	}

}
