/*
 * Binds each Circuito to a card showing its external id, the number of percursos and sequenciais,
 * and the summed planned distance in kilometres. Clicks on the row or its icon button go to one
 * listener, which is kept in a static field shared by all adapter instances, and pass the holder's
 * adapter position.
 */
package br.com.valrolio.lix.ui.setor;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.model.Percurso;

import java.util.ArrayList;

public class SetorRecyclerViewAdapter extends RecyclerView.Adapter<SetorRecyclerViewAdapter.DataObjectHolder> {
    private static String LOG_TAG = "SetorRecyclerViewAdapter";
    /**
     * Static, so calling setOnItemClickListener on any instance sets the listener for all of them;
     * onClick calls it without a null check, so it must be set before the first click.
     */
    private static SetorRecyclerViewAdapter.MyClickListener myClickListener;
    /**
     * Held by reference, not copied; the constructor's list is the one that is displayed.
     */
    private ArrayList<Circuito> mDataset;

    public void setOnItemClickListener(SetorRecyclerViewAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView circuito, percurso, segmento, kmPrevisto;
        ImageButton imageButton;

        public DataObjectHolder(View itemView) {
            super(itemView);
            circuito = itemView.findViewById(R.id.ponto_coleta);
            percurso = itemView.findViewById(R.id.ordem);
            segmento = itemView.findViewById(R.id.segmentos);
            kmPrevisto = itemView.findViewById(R.id.km_previsto);
            imageButton = itemView.findViewById(R.id.icon_button);

            Log.i(LOG_TAG, "Adding Listener");

            // The row and its button both use this same onClick, so a click on either reports the
            // same position.
            itemView.setOnClickListener(this);
            imageButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) while a layout update is pending.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public SetorRecyclerViewAdapter(ArrayList<Circuito> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public SetorRecyclerViewAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setor_card_view_row, parent, false);

        return new SetorRecyclerViewAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(SetorRecyclerViewAdapter.DataObjectHolder holder, int position) {
        Circuito circuito = mDataset.get(position);

        holder.circuito.setText("Circuito: " + circuito.getExterno_id());
        // Counts are read from the circuit's related lists at bind time.
        holder.percurso.setText("Percursos: " + circuito.getPercursos().size());
        holder.segmento.setText("Segmentos: " + circuito.getSequenciais().size());

        // Distância prevista em metros
        // Soma a distância de todos os percursos
        int kmTotalPrevisto = 0;
        // The cast requires getPercursos to return an ArrayList.
        ArrayList<Percurso> percursos = (ArrayList<Percurso>) circuito.getPercursos();
        for (Percurso percurso:percursos
             ) {
            // Distances add up as whole metres in an int; e.g. 1200 and 350 give 1550.
            kmTotalPrevisto += percurso.getDistancia();
        }
        // Converter para kilometros, com duas casas decimais
        String kmPrev = String.format("%.2f", (kmTotalPrevisto / 1000.0)) + " km";
        // E.g. 1550 / 1000.0 = 1.55 is shown as "1.55 km"; the format follows the default locale,
        // so some locales show a comma instead.
        holder.kmPrevisto.setText(kmPrev);
    }

    //Retorna o tamanho total da lista resposta
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * SetorCardFragment implements this to open the circuit at the clicked position.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
