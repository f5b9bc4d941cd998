/*
 * Empty fragment with no layout or behavior of its own.
 */
package com.elvalio.gamebox.ui.video;

import android.support.v4.app.Fragment;

public class VideoFragment extends Fragment {
}
