/*
 * Turns sequencial responses into Sequencial models through one private builder that both the
 * single and the list entry points use, so a field added to getModel reaches both.
 */
package br.com.valrolio.lix.domain.mapper;

import android.support.annotation.NonNull;

import br.com.valrolio.lix.domain.model.Sequencial;
import br.com.valrolio.lix.domain.source.local.response.SequencialResponse;

import java.util.ArrayList;
import java.util.List;

public class SequencialMapper {

	public static Sequencial responseToModel(SequencialResponse response) {

		return getModel(response);
	}

	public static ArrayList<Sequencial> responseToModel(List<SequencialResponse> response) {
		ArrayList<Sequencial> sequenciais = new ArrayList<>();

		// Input order is preserved, and an empty list gives an empty result.
		for (SequencialResponse sequencialResponse : response) {
			Sequencial model = getModel(sequencialResponse);
			sequenciais.add(model);
		}
		return sequenciais;
	}

	@NonNull
	private static Sequencial getModel(SequencialResponse response) {
		Sequencial model = new Sequencial();

		model.setId(null);
		// The response's own id is kept in sequencial_id, because id stays null for the local key.
		model.setSequencial_id(response.getId());
		model.setCircuitoId(response.getCircuitoId());
		model.setLatordem(response.getLatordem());
		model.setLonordem(response.getLonordem());
		model.setNumero(response.getNumero());
		model.setPercorrido(response.getPercorrido());
		model.setServico(response.getServico());
		return model;
	}


}
