/* Stand-in for the bulletin search: the searcher the search servlet calls. */
package es.bralera.lucboib.logic;

public interface BoibIndexSearcher {
	BoibResultManager search(BoibSearchParameterBean parameters);
}
