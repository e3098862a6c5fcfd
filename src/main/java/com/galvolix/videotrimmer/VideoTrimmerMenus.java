/*
 * Holds three public compile-time integer constants, which Java copies into any code that reads
 * them.
 */
package com.galvolix.videotrimmer;

public final class VideoTrimmerMenus
{
	public static final int fmc_multi_convert_menu = 2131558401;
	
	public static final int fmc_multi_results_menu = 2131558402;
	
	public static final int vid_trimmer_menu       = 2131558407;
}
