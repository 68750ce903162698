// Stand-in for NestedActivityResultFragment of "thecheeselibrary" (not served by Maven Central;
// the original extends the old support-library Fragment). The library existed to hand activity
// results on to nested fragments; androidx Fragment does that itself, so this base class only
// puts BaseFragment on androidx.
package com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app;

import androidx.fragment.app.Fragment;

public abstract class NestedActivityResultFragment extends Fragment {
}
