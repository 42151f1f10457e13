// Stands in for the live-video SDK's duia.living.sdk.core.constant.LivingConstant (live video is
// not rebuilt): the statistics scene of the live pages.
package duia.living.sdk.core.constant;

public class LivingConstant {

    public static String scene = "liveg_index";
}
