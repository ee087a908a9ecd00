/*
 * Declares a callback that takes a `MajorDetail` to update with.
 */
package com.velvano.eve.fragment;

import com.velvano.eve.pojo.MajorDetail;

public interface MajorDetailFragment {
    void updateMajorDetail(MajorDetail majorDetail);
}
