/*
 * Builds a Setor from its response, copying the external and rota ids and converting its circuits,
 * with their percursos and sequenciais, through CircuitoMapper.
 */
package br.com.valrolio.lix.domain.mapper;

import br.com.valrolio.lix.domain.model.Setor;
import br.com.valrolio.lix.domain.source.local.response.SetorResponse;

public class SetorMapper {

	public static Setor responseToModel(SetorResponse response) {
		Setor model = new Setor();

		model.setId(null);
		model.setExterno_id(response.getId_externo());
		model.setRota_id(response.getRota_id());
		model.setCircuitos(CircuitoMapper.responseToModel(response.getCircuitos()));

		return model;
	}
}
