/*
 * Holds the string keys used to pass ids and origin between screens as intent extras.
 */
package br.com.valrolio.lix.util;

public class Constants {

    //TAGS
    public static final String CIRCUITO_ID = "CIRCUITO_ID";
    public static final String ORIGEM = "ORIGEM";
    public static final String PERCURSO_ID = "PERCURSO_ID";
    public static final String SEQUENCIAL_ID = "SEQUENCIAL_ID";
    public static final String SETOR_ID = "SETOR_ID";
}
