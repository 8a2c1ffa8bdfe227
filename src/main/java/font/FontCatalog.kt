/*
 * Declares the fixed catalogue of font files as a single top-level list of Font values. It holds
 * 16 entries covering four languages: en, ko, ja and th. Each language has the same four weights:
 * light 300, regular 400, medium 500 and bold 700. No entry sets italic, so every one takes the
 * false default. English paths sit under /font/ and the other languages under /font-<language>/.
 * Only the Korean files use .otf.
 */
package font

/**
 * Entries are ordered by language and then by rising weight, and ids run from 1 to 16 in that
 * order. This gives id = 4 × language position + weight position + 1, counting from zero. For
 * example, Japanese bold is 4 × 2 + 3 + 1 = 12. Each id and each language/weight pair appears
 * exactly once, so either one picks out a single entry. Every checksum is 64 hex characters, the
 * length of a hex SHA-256 digest. Size values vary by script, from 36840 for Thai light to 994900
 * for Japanese light.
 */
val FONTS = listOf(
    Font(
        id = 1L,
        path = "/font/noto_light.ttf",
        style = "light",
        weight = 300,
        language = "en",
        size = 310960L,
        sha256Checksum = "ca1f703296c17c47f62c9d00c539419f7d7dfec17c80947822fdc21729baac88"
    ),
    Font(
        id = 2L,
        path = "/font/noto_regular.ttf",
        style = "regular",
        weight = 400,
        language = "en",
        size = 313144L,
        sha256Checksum = "c8cff31fcae0edc0e4ffd3628f36361dfc24d71cc5b9793e5ffad8e76e6f182b"
    ),
    Font(
        id = 3L,
        path = "/font/noto_medium.ttf",
        style = "medium",
        weight = 500,
        language = "en",
        size = 313296L,
        sha256Checksum = "a0cf3e73ac27bff9a4c22f2807c84e1eb3d0740134e84f5455b0a39c14a76e11"
    ),
    Font(
        id = 4L,
        path = "/font/noto_bold.ttf",
        style = "bold",
        weight = 700,
        language = "en",
        size = 313792L,
        sha256Checksum = "c6a598dd4930384a35990fa0c08b11381c6771c39256e51eb0a5a559a2223fd7"
    ),
    Font(
        id = 5L,
        path = "/font-ko/noto_light.otf",
        style = "light",
        weight = 300,
        language = "ko",
        size = 397004L,
        sha256Checksum = "0121527c53ed2c2fee84804e07b51b5f7b224657a0dd06148f84d887ba1ff733"
    ),
    Font(
        id = 6L,
        path = "/font-ko/noto_regular.otf",
        style = "regular",
        weight = 400,
        language = "ko",
        size = 392940L,
        sha256Checksum = "2767939814252ac5f055a477779075ff1bfbf6264317dfa904b40b9f031bf622"
    ),
    Font(
        id = 7L,
        path = "/font-ko/noto_medium.otf",
        style = "medium",
        weight = 500,
        language = "ko",
        size = 391268L,
        sha256Checksum = "1c39b6a4694e3a42526a1d380172153a2be068f7fdc19e9f16fb1771d717bb24"
    ),
    Font(
        id = 8L,
        path = "/font-ko/noto_bold.otf",
        style = "bold",
        weight = 700,
        language = "ko",
        size = 396476L,
        sha256Checksum = "6633f90a22b5fcb7245994cc8acc17a4405bb89913602c92ce50e6eec5b5c4ff"
    ),
    Font(
        id = 9L,
        path = "/font-ja/noto_light.ttf",
        style = "light",
        weight = 300,
        language = "ja",
        size = 994900L,
        sha256Checksum = "eed4c9288d27b2583b33212f9f94926612e18ab0fc592127279aa31e961eb4e2"
    ),
    Font(
        id = 10L,
        path = "/font-ja/noto_regular.ttf",
        style = "regular",
        weight = 400,
        language = "ja",
        size = 988212L,
        sha256Checksum = "4b3708d1a8391eac9e87ad9cfa063c302a4439f2464771b795b414f6c3e4340d"
    ),
    Font(
        id = 11L,
        path = "/font-ja/noto_medium.ttf",
        style = "medium",
        weight = 500,
        language = "ja",
        size = 984744L,
        sha256Checksum = "5fdc89dd05afca748801d9c54d0d652590c9c1d77519f32343018085eaddfdbc"
    ),
    Font(
        id = 12L,
        path = "/font-ja/noto_bold.ttf",
        style = "bold",
        weight = 700,
        language = "ja",
        size = 982796L,
        sha256Checksum = "eab6738a0493eb43fee703ef1bc0d8974bc96444f4907f4e49e0cbbc0351cadf"
    ),
    Font(
        id = 13L,
        path = "/font-th/noto_light.ttf",
        style = "light",
        weight = 300,
        language = "th",
        size = 36840L,
        sha256Checksum = "5f5b79d62957545ee21bd6ba605d54048e09f85f59aab0eabaeaaffe70b2925b"
    ),
    Font(
        id = 14L,
        path = "/font-th/noto_regular.ttf",
        style = "regular",
        weight = 400,
        language = "th",
        size = 39148L,
        sha256Checksum = "2e40724db09b83e1bf2167d2fb89f32acb3d9f97786fb5d767dfbb73c42d68f5"
    ),
    Font(
        id = 15L,
        path = "/font-th/noto_medium.ttf",
        style = "medium",
        weight = 500,
        language = "th",
        size = 39660L,
        sha256Checksum = "b9eeebafbc5316ce79a692d42afcbe088994dc8d650b5575e4524f3d2470b8d3"
    ),
    Font(
        id = 16L,
        path = "/font-th/noto_bold.ttf",
        style = "bold",
        weight = 700,
        language = "th",
        size = 39192L,
        sha256Checksum = "21fd9e30b5c850a56760987098cdb40374353500a6e1e6e73a4e06618ac0ce3c"
    )
)
