/*
 * Inflates the promo layout and attaches a click listener to its call-to-action button.
 */
package app.dnd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.datepicker.q_2;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import fragment.BaseFragment;

public class DndPromoFragment extends BaseFragment {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework,
        // which takes the returned view.
        View rootView = inflater.inflate(R.layout.fragment_dnd_promo, container, false);
        ((RelativeLayout) rootView.findViewById(R.id.dnd_promo_cta)).setOnClickListener(new q_2(11, this));
        return rootView;
    }
}
