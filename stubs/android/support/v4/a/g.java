// Stand-in name for the support library's Fragment: hands on to support-v4 r7's Fragment.
package android.support.v4.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class g extends Fragment {
    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle g() {
        return getArguments();
    }

    public FragmentActivity h() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** The fragment's create step. */
    public void a(Bundle savedInstanceState) {
    }
}
