// Stand-in for authlib's GameProfile (host library, not rebuilt).
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
    public String getName() { return name; }
}
