/*
 * Lists the collection steps of one circuit and opens the visit screen for the tapped step.
 * newInstance stores the circuit id in a static field, and onCreateView reads it to load the
 * Sequencial and Percurso rows for that circuit with service COLETA. The two lists are paired by
 * index in CircuitRecyclerViewAdapter. All state is static, so every instance and
 * updateReciclerView share one id, one pair of lists, one adapter and one RecyclerView. onResume
 * attaches the click listener, which taps use to start the visit.
 */
package br.com.valrolio.lix.ui.circuito.coletas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.aplication.MyApplication;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.PercursoDao;
import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.model.SequencialDao;
import br.com.valrolio.lix.domain.model.Servico;
import br.com.valrolio.lix.ui.coletas.ColetaSequencialActivity;
import br.com.valrolio.lix.util.Constants;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class CircuitoCardFragment extends Fragment {

    private static final String LOG_TAG = "CircuitoCardFragment";
    /**
     * Written only by newInstance, so the most recent call decides the circuit for every instance.
     */
    private static Long circuito_id;
    private static RecyclerView mRecyclerView;
    private static RecyclerView.Adapter mAdapter;
    private static ArrayList<Sequencial> sequenciais = new ArrayList<>();
    private static ArrayList<Percurso> percursosComColeta = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.circuito_fragment_card, container, false);

        mRecyclerView = view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        sequenciais = getSequenciaisColeta();

        PercursoDao percursoDao = MyApplication.getDaoSession().getPercursoDao();
        QueryBuilder<Percurso> qb = percursoDao.queryBuilder();

        qb.where(PercursoDao.Properties.CircuitoId.eq(circuito_id),
                PercursoDao.Properties.Servico.eq(Servico.COLETA.getValor()));
        percursosComColeta = (ArrayList<Percurso>)qb.list();

        // Pairing by index needs at least as many percursos as points: with 5 points and 4
        // percursos, binding position 4 would read past the end. So an empty adapter is built
        // instead, and onResume still has an adapter to attach the listener to.
        if (sequenciais.size() > percursosComColeta.size() ) {
            String msg = "Quantidade de percurso com coleta menor que pontos de coleta";
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            mAdapter = new CircuitRecyclerViewAdapter(new ArrayList<Sequencial>(),
                    new ArrayList<Percurso>());
        }else {
            mAdapter = new CircuitRecyclerViewAdapter(sequenciais, percursosComColeta);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setAdapter(mAdapter);
        }
        return view;
    }


    /**
     * Uses the same circuit and COLETA filter as the Percurso query, so index i of each list
     * belongs to the same circuit.
     */
    private static ArrayList<Sequencial> getSequenciaisColeta(){
        return (ArrayList<Sequencial>) MyApplication
                .getDaoSession().getSequencialDao().queryBuilder().where(
                        SequencialDao.Properties.CircuitoId.eq(circuito_id),
                        SequencialDao.Properties.Servico.eq(Servico.COLETA.getValor())
                ).build().list();
    }

    /**
     * Must be used instead of the constructor, because the id is stored before the fragment exists
     * and onCreateView reads it later.
     */
    public static Fragment newInstance(Long circuitoId) {
        circuito_id = circuitoId;
        return new CircuitoCardFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((CircuitRecyclerViewAdapter) mAdapter).setOnItemClickListener(
                new CircuitRecyclerViewAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        Log.i(LOG_TAG, " Clicked on Item " + position);
                        goVisit(position);
                    }

                    @Override
                    public void onMapClick(int position, View v) {
                        Log.i(LOG_TAG, " Clicked on map Item " + position);
                    }
                });
    }

    private void goVisit(int position){
        Intent intent = new Intent(getContext(), ColetaSequencialActivity.class);

        // Reads the static lists, which updateReciclerView may have swapped out. They still line
        // up with the shown adapter, because that adapter was built from the same lists.
        Sequencial sequencial = sequenciais.get(position);
        Percurso   percurso   = percursosComColeta.get(position);

        intent.putExtra(Constants.CIRCUITO_ID, circuito_id);
        intent.putExtra(Constants.SEQUENCIAL_ID, sequencial.getId());
        intent.putExtra(Constants.PERCURSO_ID, percurso.getId());
        startActivity(intent);

        // Called after startActivity so the fade applies to this transition.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }



    /**
     * Static so it can be called without a fragment reference. It needs onCreateView to have set
     * mRecyclerView first.
     */
    public static void updateReciclerView(){

        // With no circuit chosen yet, the previously loaded lists are reused unchanged.
        if(circuito_id != null){
            sequenciais = getSequenciaisColeta();
            PercursoDao percursoDao = MyApplication.getDaoSession().getPercursoDao();
            QueryBuilder<Percurso> qb = percursoDao.queryBuilder();

            qb.where(PercursoDao.Properties.CircuitoId.eq(circuito_id),
                    PercursoDao.Properties.Servico.eq(Servico.COLETA.getValor()));
            percursosComColeta = (ArrayList<Percurso>)qb.list();

        }

        // Applies the same pairing rule as onCreateView and also requires at least one point. For
        // example, 0 points leaves the current adapter and its rows on screen.
        if (sequenciais != null && percursosComColeta!= null &&
                sequenciais.size() > 0 && sequenciais.size() <= percursosComColeta.size()) {
            // The click listener carries over, because it is static in the adapter class.
            mAdapter = new CircuitRecyclerViewAdapter(sequenciais, percursosComColeta);
            mRecyclerView.postInvalidate();
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
