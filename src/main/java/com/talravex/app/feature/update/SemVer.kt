package com.talravex.app.feature.update

/**
 * Парсинг и сравнение семантических версий в формате `MAJOR.MINOR.PATCH`.
 *
 * Поведение при невалидном вводе:
 *  - [parse] возвращает `null`, если строка не похожа на semver (например, "—" или пустая).
 *  - [compare] считает невалидную сторону «старее» валидной — так предикат
 *    «есть ли обновление» остаётся детерминированным даже на битых данных.
 */
object SemVer {

  data class Parts(
    val major: Int,
    val minor: Int,
    val patch: Int,
  ) : Comparable<Parts> {
    override fun compareTo(other: Parts): Int {
      if (major != other.major) return major.compareTo(other.major)
      if (minor != other.minor) return minor.compareTo(other.minor)
      return patch.compareTo(other.patch)
    }
  }

  fun parse(version: String): Parts? {
    // Pre-release and build suffixes are dropped, so "1.2.3-beta" compares equal to "1.2.3".
    val raw = version.trim().substringBefore('-').substringBefore('+')
    if (raw.isEmpty()) return null
    if (!raw.matches(Regex("""\d+(\.\d+){0,2}"""))) return null
    // A part too large for Int, like "99999999999", fails the whole parse.
    val nums = raw.split('.').map { it.toIntOrNull() ?: return null }
    // Missing parts become zero: "2" parses as 2.0.0.
    val major = nums.getOrElse(0) { 0 }
    val minor = nums.getOrElse(1) { 0 }
    val patch = nums.getOrElse(2) { 0 }
    return Parts(major, minor, patch)
  }

  fun compare(a: String, b: String): Int {
    val c = parse(a)
    val l = parse(b)
    // Two invalid versions compare equal, so isOlder is false.
    if (c == null && l == null) return 0
    if (c == null) return -1
    if (l == null) return 1
    return c.compareTo(l)
  }

  /** `true`, если [current] реально меньше [latest]. */
  fun isOlder(current: String, latest: String): Boolean = compare(current, latest) < 0
}
