/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.engine.options.resolutionpolicy;

/** The surface is filled whatever its ratio; nothing to compute without GL. */
public class FillResolutionPolicy {
}
