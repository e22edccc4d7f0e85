package com.braneza.umanto;

public final class R {
}
