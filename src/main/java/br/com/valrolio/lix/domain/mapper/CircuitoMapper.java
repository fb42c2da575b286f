/*
 * Converts circuit responses from the local source into Circuito models, copying the identifying,
 * trip and coordinate fields and handing the nested percursos and sequenciais to PercursoMapper
 * and SequencialMapper, so one call builds the whole circuit tree. Each model leaves id null so
 * that the database assigns the local key on insert.
 */
package br.com.valrolio.lix.domain.mapper;

import br.com.valrolio.lix.domain.model.Circuito;
import br.com.valrolio.lix.domain.source.local.response.CircuitoResponse;

import java.util.ArrayList;
import java.util.List;

public class CircuitoMapper {

	public static Circuito responseToModel(CircuitoResponse response) {
		Circuito model = new Circuito();

		// Informações sobre o circuito
		model.setId(null);
		// The response's external id goes into externo_id and is kept apart from the local id.
		model.setExterno_id(response.getId_externo());
		model.setSetorId(response.getSetorId());
		model.setViagem(response.getViagem());
		model.setLatinicial(response.getLatinicial());
		model.setLatfinal(response.getLatfinal());
		model.setLonfinal(response.getLonfinal());
		model.setLoninicial(response.getLoninicial());

		// Percursos
		model.setPercursos(PercursoMapper.responseToModel(response.getPercursos()));

		// Sequenciais
		model.setSequenciais(SequencialMapper.responseToModel(response.getSequenciais()));
		return model;
	}

	public static ArrayList<Circuito> responseToModel(List<CircuitoResponse> response) {

		ArrayList<Circuito> circuitos = new ArrayList<>();
		// A null list throws NullPointerException here, and an empty list yields an empty
		// ArrayList. The loop body repeats the single-item mapping above field by field, so a new
		// field must be added in both places.
		for (CircuitoResponse circuitoResponse : response) {

			Circuito model = new Circuito();

			// Informações sobre o circuito
			model.setId(null);
			model.setExterno_id(circuitoResponse.getId_externo());
			model.setSetorId(circuitoResponse.getSetorId());
			model.setViagem(circuitoResponse.getViagem());
			model.setLatinicial(circuitoResponse.getLatinicial());
			model.setLatfinal(circuitoResponse.getLatfinal());
			model.setLonfinal(circuitoResponse.getLonfinal());
			model.setLoninicial(circuitoResponse.getLoninicial());

			// Percursos
			model.setPercursos(PercursoMapper.responseToModel(circuitoResponse.getPercursos()));

			// Sequenciais
			model.setSequenciais(SequencialMapper.responseToModel(circuitoResponse.getSequenciais()));
			circuitos.add(model);
		}
		return circuitos;
	}
}
