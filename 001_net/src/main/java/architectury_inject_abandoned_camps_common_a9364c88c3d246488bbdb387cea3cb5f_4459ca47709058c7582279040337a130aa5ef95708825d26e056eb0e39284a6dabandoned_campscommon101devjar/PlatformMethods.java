/*
 * Answers which loader platform the shared code targets; the answer is always the fixed string
 * "neoforge".
 */
package architectury_inject_abandoned_camps_common_a9364c88c3d246488bbdb387cea3cb5f_4459ca47709058c7582279040337a130aa5ef95708825d26e056eb0e39284a6dabandoned_campscommon101devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "neoforge";
    }
}
