/*
 * Data-access contract for organic units, used by UOEJB. It covers code lookups, child units of a
 * parent filtered by criteri, centres, the parent unit, logo bytes and matches on a materia. Every
 * method except getLogo declares DAOSysException. The single-item lookups getCodiGovernIlles,
 * getDetails and getParent also declare UODAOFinderException.
 */
package es.bralera.sac.unitatOrganica.dao;

import es.bralera.sac.unitatOrganica.exceptions.UODAOFinderException;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;

public interface UODAO {

    String getCodiGovernIlles() throws DAOSysException,UODAOFinderException;

    Collection unitatsOrganiquesFilles(String pare, String criteri, String idioma)throws DAOSysException;

    UOModel getDetails(String codi, String idioma)throws DAOSysException, UODAOFinderException;

    Collection centres(String codi, String idioma)throws DAOSysException;

		UOMinModel getParent(String codi, String idioma)throws DAOSysException, UODAOFinderException;

		/**
		 * Declares no checked exception, so callers never have to handle DAOSysException from it.
		 */
		byte[] getLogo(String coduo, String logo);

		Collection getUoByMateria(String pare, String materia, String idioma)throws DAOSysException;

    boolean isMateriaInUo(String codi, String materia)throws DAOSysException;

}
