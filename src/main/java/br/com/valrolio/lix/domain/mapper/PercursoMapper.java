/*
 * Copies percurso responses into new Percurso models field for field, either one at a time or over
 * a list. The circuitoId comes from the response, and id is left null for the database to fill.
 */
package br.com.valrolio.lix.domain.mapper;

import br.com.valrolio.lix.domain.model.Percurso;
import br.com.valrolio.lix.domain.source.local.response.PercursoResponse;

import java.util.ArrayList;
import java.util.List;

public class PercursoMapper {

	public static Percurso responseToModel(PercursoResponse response) {

		Percurso model = new Percurso();

		// A null id leaves the key unset, so the local key comes from the database rather than
		// from the response.
		model.setId(null);
		model.setCircuitoId(response.getCircuitoId());
		model.setVerticeOrigem(response.getVerticeOrigem());
		model.setVerticeDestino(response.getVerticeDestino());
		model.setLogradouro(response.getLogradouro());
		model.setLatp1(response.getLatp1());
		model.setLatp2(response.getLatp2());
		model.setLonp1(response.getLonp1());
		model.setLonp2(response.getLonp2());
		model.setPercorrido1(response.getPercorrido1());
		model.setPercorrido2(response.getPercorrido2());
		model.setDistancia(response.getDistancia());
		model.setServico(response.getServico());
		return model;
	}

	public static ArrayList<Percurso> responseToModel(List<PercursoResponse> response) {

		ArrayList<Percurso> percursos = new ArrayList<>();
		// The result has one model per element, in input order. A null list or a null element
		// throws NullPointerException. The loop body duplicates the single-item method, so the two
		// field lists must be kept in step.
		for (PercursoResponse percursoResponse : response) {
			Percurso model = new Percurso();

			model.setId(null);
			model.setCircuitoId(percursoResponse.getCircuitoId());
			model.setVerticeOrigem(percursoResponse.getVerticeOrigem());
			model.setVerticeDestino(percursoResponse.getVerticeDestino());
			model.setLogradouro(percursoResponse.getLogradouro());
			model.setLatp1(percursoResponse.getLatp1());
			model.setLatp2(percursoResponse.getLatp2());
			model.setLonp1(percursoResponse.getLonp1());
			model.setLonp2(percursoResponse.getLonp2());
			model.setPercorrido1(percursoResponse.getPercorrido1());
			model.setPercorrido2(percursoResponse.getPercorrido2());
			model.setDistancia(percursoResponse.getDistancia());
			model.setServico(percursoResponse.getServico());
			percursos.add(model);
		}
		return percursos;
	}
}
