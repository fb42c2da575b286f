/*
 * A Sequencial built from only a servico string. Its own servico field hides the inherited one,
 * and the overridden accessors read and write only this copy.
 */
package br.com.valrolio.lix.domain.model;

public class SequencialComServico extends Sequencial {

    private String servico;

    public SequencialComServico(String servico) {
        this.servico = servico;
    }

    public SequencialComServico() {
    }

    @Override
    public String getServico() {
        return servico;
    }

    @Override
    public void setServico(String servico) {
        this.servico = servico;
    }
}
