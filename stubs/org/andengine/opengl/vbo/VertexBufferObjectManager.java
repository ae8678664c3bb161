/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.opengl.vbo;

/** Vertex buffers live in GL; there is nothing to manage without it. */
public class VertexBufferObjectManager {
}
