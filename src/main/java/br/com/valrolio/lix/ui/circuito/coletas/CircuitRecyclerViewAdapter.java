/*
 * Shows a circuit's collection steps as cards, pairing the Sequencial and the Percurso that sit at
 * the same index of two parallel lists. Binding fills in the order number and the street, with a
 * placeholder when the street is empty. It also fills in the segment length and picks a trash icon
 * whose colour shows the step's status. Taps on the card and on its icon both go through the
 * holder's onClick to a single static listener. That listener is shared by every adapter instance
 * and must be set before the first tap, because onClick calls it without a null check.
 */
package br.com.valrolio.lix.ui.circuito.coletas;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.valrolio.lix.R;
import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.model.Sequencial;

import java.util.ArrayList;

public class CircuitRecyclerViewAdapter extends RecyclerView.Adapter<CircuitRecyclerViewAdapter.DataObjectHolder> {
    private static String LOG_TAG = "CircuitRecyclerViewAdapter";
    private ArrayList<Sequencial> mDataset;
    private ArrayList<Percurso> mPercursos;
    /**
     * Static, so setting it on one adapter replaces it for every instance, and newly built
     * adapters inherit it.
     */
    private static MyClickListener myClickListener;

    public void setOnItemClickListener(MyClickListener myClickListener) {
        CircuitRecyclerViewAdapter.myClickListener = myClickListener;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView nomePontoColeta;
        TextView ordemColeta;
        TextView logradouroColeta;
        TextView tamanhoTrechoColeta;
        ImageButton imageButton;
        TextView visitadoAs;



        public DataObjectHolder(View itemView) {
            super(itemView);
            nomePontoColeta = itemView.findViewById(R.id.ponto_coleta);
            ordemColeta = itemView.findViewById(R.id.ordem);
            logradouroColeta = itemView.findViewById(R.id.logradouro);
            tamanhoTrechoColeta = itemView.findViewById(R.id.tamanho_trecho);
            imageButton = itemView.findViewById(R.id.icon_button);
            visitadoAs = itemView.findViewById(R.id.hora_visita);
            itemView.setOnClickListener(this);
            // The card and the icon share one handler, which tells them apart by view id.
            imageButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.icon_button:
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or rebound, and that value is passed through unchanged.
                    myClickListener.onMapClick(getAdapterPosition(), v);
                    break;
                default:
                    myClickListener.onItemClick(getAdapterPosition(), v);
                    break;
            }
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
        void onMapClick(int position, View v);
    }

    /**
     * Both lists are kept by reference, and mPercursos needs at least as many entries as mDataset,
     * because binding reads both at the same position.
     */
    public CircuitRecyclerViewAdapter(ArrayList<Sequencial> myDataset, ArrayList<Percurso> percursos) {
        mDataset  = myDataset;
        mPercursos = percursos;
    }

    @Override
    public CircuitRecyclerViewAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circuit_card_view_row2, parent, false);

        return new CircuitRecyclerViewAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(CircuitRecyclerViewAdapter.DataObjectHolder holder, int position) {

        Sequencial sequencial = mDataset.get(position);
        // The position ranges over mDataset only, so a shorter percurso list throws
        // IndexOutOfBoundsException here.
        Percurso   percurso = mPercursos.get(position);

        holder.nomePontoColeta.setText("Ponto de Coleta ");
        holder.ordemColeta.setText("Ordem: "+sequencial.getNumero());


        holder.visitadoAs.setText("Visitado às: --:--");

        String logradouro = percurso.getLogradouro();
        if(logradouro.isEmpty()){
            holder.logradouroColeta.setText("(Logradouro não informado)");
        }else {
            holder.logradouroColeta.setText(logradouro);
        }
        holder.tamanhoTrechoColeta.setText("Trecho: " + percurso.getDistancia()+"m");

        // The order matters, because later checks overwrite earlier ones: percorrido gives green
        // even when coleta informada is also true, which alone gives orange. Every true/false pair
        // sets some icon, so a recycled holder never shows a stale colour.
        if(!sequencial.getColetaInformada() && !sequencial.getPercorrido()) {
            holder.imageButton.setBackgroundResource(R.drawable.red_trash);
        }

        if(sequencial.getColetaInformada()){
            holder.imageButton.setBackgroundResource(R.drawable.orange_trash);
        }

        if(sequencial.getPercorrido()) {
            holder.imageButton.setBackgroundResource(R.drawable.green_trash);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the Sequencial list alone, and the Percurso list is only indexed in
        // step with it.
        return mDataset.size();
    }
}
