/*
 * Maps a button or logo slot (btnType) and a state to a drawable or mipmap resource ID, picking
 * the artwork set from the global CameraParameters.CURRENT_APP_TYPE. resultID reads the app type
 * through resultCurrentAppType in every comparison, so the answer follows whatever that static
 * holds at call time. Combinations with no matching branch fall through to -1. A few slot-5
 * branches return -1001 instead for a nonzero state.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

public class ResultResIDUtils {

    private static ResultResIDUtils instance;

    public static ResultResIDUtils getInstance() {
        if (instance == null) {
            instance = new ResultResIDUtils();
        }
        return instance;
    }

    private ResultResIDUtils() {
    }

    /**
     * For most app types, state 0 picks the unselected or normal image and any other state the
     * selected one; btnType 1 and any type other than 0, 2, 3, 4 or 5 has no branch and returns
     * -1. Example: btnType 0, state 7 under APP_XTU gives camera_select.
     */
    public int resultID(int btnType, int state) {

        if (btnType == 0) {
            if (resultCurrentAppType() == CameraParameters.APP_XTU) {
                if (state == 0) return R.mipmap.camera_unselect;
                else return R.mipmap.camera_select;
            } else if (resultCurrentAppType() == CameraParameters.APP_YUTU) {
                if (state == 0) return R.mipmap.camera_unconnected_yutupro;
                else return R.mipmap.camera_connected_yutupro;
            } else if (resultCurrentAppType() == CameraParameters.APP_LAMAX) {
                if (state == 0) return R.drawable.icon_camara_normal_lamax;
                else return R.drawable.icon_camara_ing_lamax;
            } else if (resultCurrentAppType() == CameraParameters.APP_X9) {
                if (state == 0) return R.drawable.icon_camera_normal_x9;
                else return R.drawable.icon_camera_select_x9;
            } else if (resultCurrentAppType() == CameraParameters.APP_SUPERMO) {
                if (state == 0) return R.drawable.icon_camara_normal_supermo;
                else return R.drawable.icon_camara_ing_supermo;
            } else if (resultCurrentAppType() == CameraParameters.APP_CADDX || resultCurrentAppType() == CameraParameters.APP_CUTECAM) {
                if (state == 0) return R.drawable.icon_camara_normal_caddx;
                else return R.drawable.icon_camara_ing_caddx;
            }
        } else if (btnType == 2) {
            if (resultCurrentAppType() == CameraParameters.APP_XTU) {
                if (state == 0) return R.mipmap.gallery_unselect;
                else return R.mipmap.gallery_select;
            } else if (resultCurrentAppType() == CameraParameters.APP_YUTU) {
                if (state == 0) return R.mipmap.album_unselected_yutupro;
                else return R.mipmap.album_selected_yutupro;
            } else if (resultCurrentAppType() == CameraParameters.APP_LAMAX) {
                if (state == 0) return R.drawable.icon_picture_normal_lamax;
                else return R.drawable.icon_picture_ing_lamax;
            } else if (resultCurrentAppType() == CameraParameters.APP_X9) {
                if (state == 0) return R.drawable.icon_photo_normal_x9;
                else return R.drawable.icon_photo_select_x9;
            } else if (resultCurrentAppType() == CameraParameters.APP_SUPERMO) {
                if (state == 0) return R.drawable.icon_picture_normal_supermo;
                else return R.drawable.icon_picture_ing_supermo;
            } else if (resultCurrentAppType() == CameraParameters.APP_CADDX || resultCurrentAppType() == CameraParameters.APP_CUTECAM) {
                if (state == 0) return R.drawable.icon_picture_normal_caddx;
                else return R.drawable.icon_picture_ing_caddx;
            }
        } else if (btnType == 3) {
            // Only XTU uses four states here: 0 and 1 give the plain images, and 2 and 3 give the
            // red-dot variants. A state above 3 matches none of them and ends at the final return
            // -1.
            if (resultCurrentAppType() == CameraParameters.APP_XTU) {
                if (state == 0) return R.mipmap.me_unselect;
                else if (state == 1) return R.mipmap.me_select;
                else if (state == 2) return R.drawable.me_unselect_red_dot;
                else if (state == 3) return R.drawable.me_select_red_dot;
            } else if (resultCurrentAppType() == CameraParameters.APP_YUTU) {
                // For YUTU any nonzero state gives the selected image; the app types in the
                // branches below return nothing here and end at -1.
                if (state == 0) return R.mipmap.usercenter_unselected_yutupro;
                else return R.mipmap.usercenter_selected_yutupro;
            } else if (resultCurrentAppType() == CameraParameters.APP_YINGYAN) {

            } else if (resultCurrentAppType() == CameraParameters.APP_LAMAX) {
            } else if (resultCurrentAppType() == CameraParameters.APP_X9) {
            } else if (resultCurrentAppType() == CameraParameters.APP_SUPERMO) {
            } else if (resultCurrentAppType() == CameraParameters.APP_CADDX || resultCurrentAppType() == CameraParameters.APP_CUTECAM) {
            }
        } else if (btnType == 4) {
            // btnType 4 ignores state entirely; SUPERMO, CADDX, CUTECAM and KBX have no return in
            // their branches, so they, like unlisted app types, get -1.
            if (resultCurrentAppType() == CameraParameters.APP_XTU) {
                return R.drawable.logo_main_xtu;
            } else if (resultCurrentAppType() == CameraParameters.APP_YUTU) {
                return R.drawable.yutupro_main_logo;
            } else if (resultCurrentAppType() == CameraParameters.APP_YINGYAN) {
                return R.drawable.yingyan_main_logo;
            } else if (resultCurrentAppType() == CameraParameters.APP_LAMAX) {
                return R.drawable.lamax_main_logo;
            } else if (resultCurrentAppType() == CameraParameters.APP_X9) {
                return R.drawable.logo_main_x9;
            } else if (resultCurrentAppType() == CameraParameters.APP_SUPERMO) {
            } else if (resultCurrentAppType() == CameraParameters.APP_CADDX || resultCurrentAppType() == CameraParameters.APP_CUTECAM) {
            } else if (resultCurrentAppType() == CameraParameters.APP_UVEX) {
                return R.drawable.logo_main_uvex;
            } else if (resultCurrentAppType() == CameraParameters.APP_KBX) {
            }
        } else if (btnType == 5) {
            // KBX is tested first and ignores state. Most other types give an icon for state 0 and
            // a main logo otherwise, while CUTECAM, SUPERMO and CADDX return -1001 for a nonzero
            // state, a value kept apart from the -1 fallback.
            if (resultCurrentAppType() == CameraParameters.APP_KBX) {
                return R.drawable.logo_icon_kbx600;
            } else if (resultCurrentAppType() == CameraParameters.APP_XTU) {
                if (state == 0) return R.drawable.logo_icon_xtu;
                else return R.drawable.logo_main_xtu;
            } else if (resultCurrentAppType() == CameraParameters.APP_CUTECAM) {
                if (state == 0) return R.drawable.logo_icon_cutmcam;
                else return -1001;
            } else if (resultCurrentAppType() == CameraParameters.APP_YUTU) {
                if (state == 0) return R.mipmap.logo_icon_yutupro_orange;
                else return R.drawable.yutupro_main_logo;
            } else if (resultCurrentAppType() == CameraParameters.APP_YINGYAN) {
                if (state == 0) return R.drawable.logo_icon_yingyan;
                else return R.drawable.yingyan_main_logo;
            } else if (resultCurrentAppType() == CameraParameters.APP_LAMAX) {
                if (state == 0) return R.drawable.logo_icon_lamax;
                else return R.drawable.lamax_main_logo_1;
            } else if (resultCurrentAppType() == CameraParameters.APP_X9) {
                if (state == 0) return R.drawable.logo_icon_x9;
                else return R.drawable.logo_main_x9;
            } else if (resultCurrentAppType() == CameraParameters.APP_SUPERMO) {
                if (state == 0) return R.drawable.logo_icon_supermo;
                else return -1001;
            } else if (resultCurrentAppType() == CameraParameters.APP_CADDX) {
                if (state == 0) return R.drawable.ic_deviceinfo_logo_caddx;
                else return -1001;
            } else if (resultCurrentAppType() == CameraParameters.APP_UVEX) {
                if (state == 0) return R.drawable.launcher_uvex;
                else return R.drawable.logo_main_uvex;
            }
        }
        // Reached when no branch returned: an unhandled btnType, an app type not listed for that
        // slot, a branch with no return, or an XTU slot-3 state above 3.
        return -1;
    }

    /**
     * Returns the static value current at each call; this class keeps no copy of it.
     */
    public int resultCurrentAppType() {
        return CameraParameters.CURRENT_APP_TYPE;
    }

}
