package com.callario.actioncam.selnelor.dv.localimage.weight;

import androidx.fragment.app.Fragment;

/**
 * Supplies fragments for positions 0 to getCount()-1, with a tag per position to find existing
 * ones.
 */
public interface FragmentNavigatorAdapter {

    /**
     * 获取fragment的数量
     * @return fragment的个数
     */
    int getCount();

    /**
     * 创建fragment
     * @param index fragment对应的位置
     * @return fragment实例
     */
    Fragment onCreateFragment(int index);

    /**
     * 获取对应fragment的tag，用于寻找fragment的标识
     * @param index fragment对应的位置
     * @return tag
     */
    String getTag(int index);

}
