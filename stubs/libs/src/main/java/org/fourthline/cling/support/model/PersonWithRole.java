/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a person named in a DIDL-Lite object, such as a track's artist.
 */
package org.fourthline.cling.support.model;

public class PersonWithRole {

    private final org.jupnp.support.model.PersonWithRole person;

    public PersonWithRole(org.jupnp.support.model.PersonWithRole person) {
        this.person = person;
    }

    public String getName() {
        return person.getName();
    }
}
