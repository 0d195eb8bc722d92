/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: an object of a DIDL-Lite document, a container or an item (a jUPnP DIDLObject).
 */
package org.fourthline.cling.support.model;

import java.net.URI;

public abstract class DIDLObject {

    private final org.jupnp.support.model.DIDLObject object;

    protected DIDLObject(org.jupnp.support.model.DIDLObject object) {
        this.object = object;
    }

    public String getId() {
        return object.getId();
    }

    public String getTitle() {
        return object.getTitle();
    }

    public String getCreator() {
        return object.getCreator();
    }

    public Class getClazz() {
        return new Class(object.getClazz().getValue());
    }

    /** The first resource (a stream or file of the object), or null. */
    public Res getFirstResource() {
        org.jupnp.support.model.Res res = object.getFirstResource();
        return res != null ? new Res(res) : null;
    }

    /** The value of the object's first property of that kind, or null. */
    @SuppressWarnings("unchecked")
    public <V> V getFirstPropertyValue(java.lang.Class<? extends Property<V>> propertyClass) {
        try {
            String name = propertyClass.getName().replace(
                    DIDLObject.class.getName(), org.jupnp.support.model.DIDLObject.class.getName());
            return (V) object.getFirstPropertyValue(
                    (java.lang.Class<? extends org.jupnp.support.model.DIDLObject.Property<Object>>)
                            java.lang.Class.forName(name));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown DIDL-Lite property " + propertyClass.getName(), e);
        }
    }

    /** The upnp:class of the object, such as object.container.album.musicAlbum. */
    public static class Class {

        private final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** A DIDL-Lite property whose value is a V. */
    public abstract static class Property<V> {

        public static class UPNP {

            /**
             * Only ALBUM_ART_URI here; Cling defines many more properties.
             */
            public static class ALBUM_ART_URI extends Property<URI> {
            }
        }
    }
}
