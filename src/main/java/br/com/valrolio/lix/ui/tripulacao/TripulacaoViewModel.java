/*
 * Declares an empty class with no fields or methods.
 */
package br.com.valrolio.lix.ui.tripulacao;

public class TripulacaoViewModel {
}
