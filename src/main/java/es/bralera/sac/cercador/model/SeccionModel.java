/*
 * Adds nothing to LinkModel; it is the distinct type that getDetailsSeccion returns.
 */
package es.bralera.sac.cercador.model;

import es.bralera.link.tema.model.LinkModel;

public class SeccionModel extends LinkModel {
}
