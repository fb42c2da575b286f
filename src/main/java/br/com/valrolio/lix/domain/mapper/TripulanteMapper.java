/*
 * Maps a list of tripulante responses into Tripulante models, one per element in input order,
 * copying the external id, funcao and nome and leaving the local id null.
 */
package br.com.valrolio.lix.domain.mapper;

import android.support.annotation.NonNull;

import br.com.valrolio.lix.domain.model.Tripulante;
import br.com.valrolio.lix.domain.source.local.response.TripulanteResponse;

import java.util.ArrayList;
import java.util.List;

public class TripulanteMapper {

	public static ArrayList<Tripulante> responseToModel(List<TripulanteResponse> response) {

		ArrayList<Tripulante> tripulantes = new ArrayList<>();

		// Only a whole list can be converted. A null list throws NullPointerException, and an
		// empty one returns an empty ArrayList.
		for (TripulanteResponse tripulanteResponse : response) {
			Tripulante model = getModel(tripulanteResponse);
			tripulantes.add(model);
		}
		return tripulantes;
	}

	@NonNull
	private static Tripulante getModel(TripulanteResponse tripulanteResponse) {
		Tripulante model = new Tripulante();

		model.setId(null);
		model.setExterno_id(tripulanteResponse.getExterno_id());
		model.setFuncao(tripulanteResponse.getFuncao());
		model.setNome(tripulanteResponse.getNome());
		return model;
	}
}
