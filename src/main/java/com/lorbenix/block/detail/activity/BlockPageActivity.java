/*
 * A tag page activity that adds no behaviour; onCreate only delegates to TagPageActivity.
 */
package com.lorbenix.block.detail.activity;

import android.os.Bundle;

public class BlockPageActivity extends TagPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
