// Stand-in for the ViewBinding runtime's ViewBinding (shipped by AGP, not served): a binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
