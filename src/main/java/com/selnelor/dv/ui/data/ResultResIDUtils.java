/*
 * Maps a screen element kind (type 0 to 5) and a state flag (status) to an R.drawable constant for
 * whichever app variant CameraParmeras.CURRENT_APP_TYPE names, through a lazily created singleton.
 * resultID branches first on type and then on app type. Within most branches status 0 picks the
 * first icon and any other status picks the second. Combinations with no matching branch fall
 * through to -1, so callers must check for -1 (and for -1001 in type 5) before using the value as
 * a drawable.
 */
package com.selnelor.dv.ui.data;

import com.callario.xtugo.R;
import com.selnelor.dv.ui.config.CameraParmeras;

public class ResultResIDUtils {

    /**
     * Created on the first getInstance call and reused afterwards; the class has no instance
     * state, so every caller sees the same mapping.
     */
    private static ResultResIDUtils instance;

    public static ResultResIDUtils getInstance() {
        if (null == instance) {
            instance = new ResultResIDUtils();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ResultResIDUtils() {

    }

    /**
     * The app type is re-read through resultCurrentAppType for every comparison, so the result
     * follows the current value of CameraParmeras.CURRENT_APP_TYPE. For example, type 1 with
     * status 2 under APP_LAMAX skips the XTU and YUTU tests, and because 2 is not 0 it returns
     * icon_video_ing_lamax.
     */
    public int resultID(int type, int status) {
        // Default for a type outside 0 to 5, an app type no branch lists, or a branch that assigns
        // nothing.
        int result = -1;

        // Type 0 uses camera icons. Types 0, 1 and 2 share the same app grouping, so a new variant
        // added to one usually needs matching entries in the others.
        if (type == 0) {

            if (resultCurrentAppType() == CameraParmeras.APP_XTU) {
                if (status == 0) {
                    result = R.drawable.icon_camara_normal;
                } else {
                    result = R.drawable.icon_camara_ing;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_YUTU || resultCurrentAppType() == CameraParmeras.APP_UVEX
                    || resultCurrentAppType() == CameraParmeras.APP_YINGYAN) {
                // UVEX and YINGYAN reuse the YUTU icon set here and in types 1 and 2, although
                // type 4 and type 5 give UVEX and YINGYAN their own logos.
                if (status == 0) {
                    result = R.drawable.icon_camara_normal_yutu;
                } else {
                    result = R.drawable.icon_camara_select_yutu;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_LAMAX) {
                if (status == 0) {
                    result = R.drawable.icon_camara_normal_lamax;
                } else {
                    result = R.drawable.icon_camara_ing_lamax;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_X9) {
                if (status == 0) {
                    result = R.drawable.icon_camera_normal_x9;
                } else {
                    result = R.drawable.icon_camera_select_x9;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_SUPERMO) {
                if (status == 0) {
                    result = R.drawable.icon_camara_normal_supermo;
                } else {
                    result = R.drawable.icon_camara_ing_supermo;
                }
            }  else if (resultCurrentAppType() == CameraParmeras.APP_CADDX || resultCurrentAppType() == CameraParmeras.APP_CUTECAM) {
                // CADDX and CUTECAM share one icon set in types 0, 1 and 2.
                if (status == 0) {
                    result = R.drawable.icon_camara_normal_caddx;
                } else {
                    result = R.drawable.icon_camara_ing_caddx;
                }
            }
        } else if (type == 1) {
            // Type 1 uses video icons, with the same app grouping and status rule as type 0.
            if (resultCurrentAppType() == CameraParmeras.APP_XTU) {
                if (status == 0) {
                    result = R.drawable.icon_video_normal;
                } else {
                    result = R.drawable.icon_video_ing;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_YUTU || resultCurrentAppType() == CameraParmeras.APP_UVEX
                    || resultCurrentAppType() == CameraParmeras.APP_YINGYAN) {
                if (status == 0) {
                    result = R.drawable.icon_video_normal_yutu;
                } else {
                    result = R.drawable.icon_video_select_yutu;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_LAMAX) {
                if (status == 0) {
                    result = R.drawable.icon_video_normal_lamax;
                } else {
                    result = R.drawable.icon_video_ing_lamax;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_X9) {
                if (status == 0) {
                    result = R.drawable.icon_video_normal_x9;
                } else {
                    result = R.drawable.icon_video_select_x9;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_SUPERMO) {
                if (status == 0) {
                    result = R.drawable.icon_video_normal_supermo;
                } else {
                    result = R.drawable.icon_video_ing_supermo;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_CADDX || resultCurrentAppType() == CameraParmeras.APP_CUTECAM) {
                if (status == 0) {
                    result = R.drawable.icon_video_normal_caddx;
                } else {
                    result = R.drawable.icon_video_ing_caddx;
                }
            }
        } else if (type == 2) {
            // Type 2 uses picture icons. The YUTU group and X9 draw on icons named photo rather
            // than picture.
            if (resultCurrentAppType() == CameraParmeras.APP_XTU) {
                if (status == 0) {
                    result = R.drawable.icon_picture_normal;
                } else {
                    result = R.drawable.icon_picture_ing;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_YUTU || resultCurrentAppType() == CameraParmeras.APP_UVEX
                    || resultCurrentAppType() == CameraParmeras.APP_YINGYAN) {
                if (status == 0) {
                    result = R.drawable.icon_photo_normal_yutu;
                } else {
                    result = R.drawable.icon_photo_select_yutu;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_LAMAX) {
                if (status == 0) {
                    result = R.drawable.icon_picture_normal_lamax;
                } else {
                    result = R.drawable.icon_picture_ing_lamax;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_X9) {
                if (status == 0) {
                    result = R.drawable.icon_photo_normal_x9;
                } else {
                    result = R.drawable.icon_photo_select_x9;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_SUPERMO) {
                if (status == 0) {
                    result = R.drawable.icon_picture_normal_supermo;
                } else {
                    result = R.drawable.icon_picture_ing_supermo;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_CADDX || resultCurrentAppType() == CameraParmeras.APP_CUTECAM) {
                if (status == 0) {
                    result = R.drawable.icon_picture_normal_caddx;
                } else {
                    result = R.drawable.icon_picture_ing_caddx;
                }
            }
        } else if (type == 3) {
            // For type 3, only APP_XTU gets an icon. Every other app type leaves result at -1.
            if (resultCurrentAppType() == CameraParmeras.APP_XTU) {
                if (status == 0) {
                    result = R.drawable.icon_personal_normal;
                } else {
                    result = R.drawable.icon_personal_ing;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_YUTU || resultCurrentAppType() == CameraParmeras.APP_YINGYAN
                    || resultCurrentAppType() == CameraParmeras.APP_LAMAX ||  resultCurrentAppType() == CameraParmeras.APP_X9 || resultCurrentAppType() == CameraParmeras.APP_SUPERMO
                    || resultCurrentAppType() == CameraParmeras.APP_CADDX || resultCurrentAppType() == CameraParmeras.APP_CUTECAM) {
            } else if (resultCurrentAppType() == CameraParmeras.APP_KBX) {
            }
        } else if (type == 4) {
            // Type 4 picks one main logo per app and ignores status.
            if (resultCurrentAppType() == CameraParmeras.APP_XTU) {
                result = R.drawable.logo_main_xtu;
            } else if (resultCurrentAppType() == CameraParmeras.APP_YUTU) {
                result = R.drawable.yutupro_main_logo;
            } else if (resultCurrentAppType() == CameraParmeras.APP_YINGYAN) {
                result = R.drawable.yingyan_main_logo;
            } else if (resultCurrentAppType() == CameraParmeras.APP_LAMAX) {
                result = R.drawable.lamax_main_logo;
            } else if (resultCurrentAppType() == CameraParmeras.APP_X9) {
                result = R.drawable.logo_main_x9;
            } else if (resultCurrentAppType() == CameraParmeras.APP_SUPERMO) {
                // SUPERMO, CADDX and CUTECAM are set to -1 explicitly, the same value as an
                // unmatched app type such as KBX here.
                result = -1;
            } else if (resultCurrentAppType() == CameraParmeras.APP_CADDX || resultCurrentAppType() == CameraParmeras.APP_CUTECAM) {
                result = -1;
            } else if (resultCurrentAppType() == CameraParmeras.APP_UVEX) {
                result = R.drawable.logo_main_uvex;
            } else if (resultCurrentAppType() == CameraParmeras.APP_KBX) {
            }
        } else if (type == 5) {
            // Type 5 tests KBX first and ignores status for it. For the other apps, status 0 gives
            // a small icon logo and a nonzero status mostly gives the main logo also used by type
            // 4. LAMAX is an exception and uses lamax_main_logo_1.
            if (resultCurrentAppType() == CameraParmeras.APP_KBX) {
                result = R.drawable.logo_icon_kbx600;
            } else if (resultCurrentAppType() == CameraParmeras.APP_XTU) {
                if (status == 0) {
                    result = R.drawable.logo_icon_xtu;
                } else {
                    result = R.drawable.logo_main_xtu;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_CUTECAM) {
                if (status == 0) {
                    result = R.drawable.logo_icon_cutmcam;
                } else {
                    // -1001 differs from the -1 default. It is returned only for a nonzero status
                    // under CUTECAM, SUPERMO or CADDX, so callers can tell it apart from the
                    // no-match case.
                    result = -1001;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_YUTU) {
                if (status == 0) {
                    result = R.drawable.logo_icon_yutu;
                } else {
                    result =  R.drawable.yutupro_main_logo;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_YINGYAN) {
                if (status == 0) {
                    result = R.drawable.logo_icon_yingyan;
                } else {
                    result = R.drawable.yingyan_main_logo;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_LAMAX) {
                if (status == 0) {
                    result = R.drawable.logo_icon_lamax;
                } else {
                    result =  R.drawable.lamax_main_logo_1;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_X9) {
                if (status == 0) {
                    result = R.drawable.logo_icon_x9;
                } else {
                    result =  R.drawable.logo_main_x9;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_SUPERMO) {
                if (status == 0) {
                    result = R.drawable.logo_icon_supermo;
                } else {
                    result = -1001;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_CADDX ) {
                if (status == 0) {
                    result = R.drawable.ic_deviceinfo_logo_caddx;
                } else {
                    result = -1001;
                }
            } else if (resultCurrentAppType() == CameraParmeras.APP_UVEX) {
                if (status == 0) {
                    result = R.drawable.launcher_uvex;
                } else {
                    result = R.drawable.logo_main_uvex;
                }
            }
        }
        // Either an R.drawable constant, -1 or -1001.
        return result;
    }

    /**
     * Read fresh on each call rather than cached, so a change to CameraParmeras.CURRENT_APP_TYPE
     * takes effect on the next resultID call.
     */
    public int resultCurrentAppType() {
        return CameraParmeras.CURRENT_APP_TYPE;
    }


}
