/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
	/** No child scene is ever set here, so there is none to clear. */
	public void clearChildScene() {
	}
}
