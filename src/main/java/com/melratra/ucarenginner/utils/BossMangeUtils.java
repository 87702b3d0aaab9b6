/*
 * Builds the fixed list of nine boss management entries, in array order. Each entry pairs the
 * drawable at an index in busiIcon with the string at the same index in busiName.
 */
package com.melratra.ucarenginner.utils;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.main.BossManageItem;

import java.util.ArrayList;
import java.util.List;

public class BossMangeUtils {

    public static List<BossManageItem> createBossManageItems() {
        int[] busiIcon = new int[]{
                R.drawable.guanliiconad,
                R.drawable.guanliiconshangp,
                R.drawable.guanliiconxiufu,
                R.drawable.guanliiconyg,
                R.drawable.guanliiconfp,
                R.drawable.guanliiconqb,
                R.drawable.guanliicondd,
                R.drawable.guanliiconbb,
                R.drawable.guanliiconmore};


        // Must stay in step with busiIcon: the entry at index i here labels icon i, and the loop
        // reads both arrays by that same index.
        int[] busiName = new int[]{
                R.string.boss_busi_addcommdity,
                R.string.boss_busi_commdityedit,
                R.string.boss_busi_tire,
                R.string.boss_busi_employee,
                R.string.boss_busi_invoice,
                R.string.boss_busi_wallet,
                R.string.boss_busi_order,
                R.string.boss_busi_sheet,
                R.string.boss_busi_more_dep
        };

        List<BossManageItem> items = new ArrayList<>();
        // The loop is bounded by busiIcon alone. busiName must therefore have at least as many
        // entries, or indexing it throws.
        for (int i = 0; i < busiIcon.length; i++) {
            BossManageItem _manageItem = new BossManageItem();
            _manageItem.setDrawRes(busiIcon[i]);
            _manageItem.setStringRes(busiName[i]);
            items.add(_manageItem);
        }

        return items;
    }

}
