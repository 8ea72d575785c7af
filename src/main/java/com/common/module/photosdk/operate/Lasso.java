package com.common.module.photosdk.operate;

import android.graphics.PointF;
import android.util.Log;

import java.util.List;

/**
 * 实体动作区域
 */
public class Lasso {

    public int size = 0;
    public float[] xs;
    public float[] ys;

    public Lasso(List<PointF> polygon) {
        this.size = polygon.size();
        xs = new float[size];
        ys = new float[size];
        for (int i = 0; i < size; i++) {
            xs[i] = polygon.get(i).x;
            ys[i] = polygon.get(i).y;
        }
        Log.d("lasso", "lasso size:" + size);
    }

    // / Calculates whether the specified point is contained within the polygon.
    // / Uses a horizontal ray crossing algorithm.
    public boolean contains(float x, float y) {
        int i, j = 0;
        boolean c = false;
        // Even-odd ray test counting edges crossed left of the point. One endpoint must be
        // strictly below y and the other at or above it, so a vertex on the ray counts once and
        // ys[j] - ys[i] is never zero. An empty polygon returns false.
        for (i = 0, j = size - 1; i < size; j = i++) {
            if ( //Test has side crossing  //
                    ((ys[i] < y) && (ys[j] >= y)) || ((ys[j] < y) && (ys[i] >= y))) {
                //And the x of their side at height y is less //
                //than x of test point                        //
                if (xs[i] + (y - ys[i]) / (ys[j] - ys[i]) * (xs[j] - xs[i]) < x) {
                    // Invert the result
                    c = !c;
                }
            }
        }
        return c;
    }
}
