package com.pelvera.shangwuyb.fragment;

/**
 * The video tab of the picture series: the same list, of type 3, the one the three picture tabs
 * (1, 2, 4) leave out.
 */
public class PictureVideoFragment extends PictureSayFragment {

    public PictureVideoFragment() {
        setArguments(typeArguments(3));
    }
}
