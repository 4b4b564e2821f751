/* Stand-in for the back office (org.ibit.rol.sac): validation levels (rol_unidad.validacion). */
package org.ibit.rol.sac.model;

public class Validacion {

	public static final Integer PUBLICA = Integer.valueOf(1);
}
