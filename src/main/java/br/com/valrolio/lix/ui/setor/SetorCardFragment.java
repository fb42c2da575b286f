/*
 * Shows the circuits of the first stored sector as cards and opens CircuitActivity for the tapped
 * one. The RecyclerView, adapter and sector list are static, so SetorActivity can call the static
 * updateReciclerView after a sync to reload sectors from the database and install a new adapter.
 * onCreateView sets up the list with an empty adapter; onResume registers the click listener and
 * reloads. Both of them store -99 as the current circuit id.
 */
package br.com.valrolio.lix.ui.setor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.domain.model.SetorDao;
import br.com.valrolio.lix.ui.circuito.CircuitActivity;
import br.com.valrolio.lix.util.AppSharedPreferences;
import br.com.valrolio.lix.util.Constants;

import java.util.ArrayList;

public class SetorCardFragment extends Fragment {

    private static final String LOG_TAG = "SetorCardFragment";
    /**
     * Static so that updateReciclerView can reach them without an instance; they hold whatever the
     * most recently created view set.
     */
    private static RecyclerView mRecyclerView;
    private static RecyclerView.Adapter mAdapter;
    private static ArrayList<Setor> setores;

    public SetorCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setor_fragment_card, container, false);
        mRecyclerView = view.findViewById(R.id.my_recycler_view);
        // LinearLayoutManager is used here, this will layout the elements in a similar fashion
        // to the way ListView would layout elements. The RecyclerView.LayoutManager defines how
        // elements are laid out.
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);

        // Starts empty; the real data is set when onResume calls updateReciclerView.
        mAdapter = new SetorRecyclerViewAdapter(new ArrayList<Circuito>());
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);

        SetorDao setorDao = MyApplication.getDaoSession().getSetorDao();
        // Loaded here, then replaced by updateReciclerView on resume.
        setores = (ArrayList) setorDao.queryBuilder().build().list();

        AppSharedPreferences.setCurrentCircuitId(getContext(), -99L);

        return view;
    }

    public static Fragment newInstance() {
        return new SetorCardFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(LOG_TAG, "OnResume");
        AppSharedPreferences.setCurrentCircuitId(getContext(), -99L);

        ((SetorRecyclerViewAdapter) mAdapter).setOnItemClickListener(new SetorRecyclerViewAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Log.i(LOG_TAG, " Clicked on Item " + position);

                // position indexes the first sector's circuits, the same list updateReciclerView
                // gave the adapter; e.g. tapping the third card opens getCircuitos().get(2).
                Circuito circuito = setores.get(0).getCircuitos().get(position);
                goCircuitoCardFragment(circuito.getId());
            }
        });

        updateReciclerView();
    }

    /**
     * Re-queries every sector and builds a new adapter from the first sector's circuits, or from
     * an empty list if none are stored; mRecyclerView must already be set by onCreateView.
     */
    public static void updateReciclerView() {
        SetorDao setorDao = MyApplication.getDaoSession().getSetorDao();
        setores = (ArrayList) setorDao.queryBuilder().build().list();

        if (!setores.isEmpty()) {
            mAdapter = new SetorRecyclerViewAdapter((ArrayList) setores.get(0).getCircuitos());
        } else {
            mAdapter = new SetorRecyclerViewAdapter(new ArrayList<Circuito>());
        }

        mRecyclerView.postInvalidate();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);

    }

    private void goCircuitoCardFragment(Long circuito_id) {
        // Passando no sharedpreferences
        AppSharedPreferences.setCurrentCircuitId(getContext(), circuito_id);

        // Passando por parâmetros
        Intent intent = new Intent(getContext(), CircuitActivity.class);
        intent.putExtra(Constants.CIRCUITO_ID, circuito_id);
        startActivity(intent);
        // requireActivity throws if the fragment is no longer attached to an activity.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
