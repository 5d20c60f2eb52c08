/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization. writeObject streams the
 * cookie's fields one by one, and readObject rebuilds a new Cookie from them. getCookies returns
 * the rebuilt cookie when there is one, otherwise the wrapped one. Both fields are transient, so
 * only that hand-written field sequence is stored.
 */
package com.galreza.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable{
    /**
     * Set only by the constructor; an instance created by deserialization leaves it null, so
     * getCookies falls back on clientCookies there.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;


    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }


    /**
     * Must read in exactly the order writeObject writes: name, value, expiresAt, domain, path,
     * then the secure, httpOnly, hostOnly and persistent flags; one mismatch shifts every later
     * read.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        long expiresAt = objectInputStream.readLong();
        String domain = (String) objectInputStream.readObject();
        String path = (String) objectInputStream.readObject();
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        // persistent flag is read to keep the stream in step but not applied
        objectInputStream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnlyDomain restores a cookie that matches only its exact host, while domain also
        // lets it match subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        this.clientCookies = builder.build();
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(this.cookies.name());
        objectOutputStream.writeObject(this.cookies.value());
        objectOutputStream.writeLong(this.cookies.expiresAt());
        objectOutputStream.writeObject(this.cookies.domain());
        objectOutputStream.writeObject(this.cookies.path());
        objectOutputStream.writeBoolean(this.cookies.secure());
        objectOutputStream.writeBoolean(this.cookies.httpOnly());
        objectOutputStream.writeBoolean(this.cookies.hostOnly());
        objectOutputStream.writeBoolean(this.cookies.persistent());
    }

    /**
     * Prefers the rebuilt cookie, so a deserialized instance returns clientCookies and a newly
     * constructed one returns the cookie it was given.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
