package com.velvivio.android.leafii.activity.top;

import android.annotation.SuppressLint;
import android.support.v4.view.cf;
import android.view.View;

// pages are left untransformed
class NoOpPageTransformer implements cf
{
    final LeafPagerFragment owner;

    NoOpPageTransformer(LeafPagerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    @SuppressLint("NewApi")
    public void a(View view, float f)
    {
    }
}
