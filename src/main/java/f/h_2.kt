/*
 * Lambda that, when invoked, passes chain b and string c to a.b's method a if a.b is non-null,
 * otherwise keeps b, then casts each certificate to X509Certificate.
 */
package f

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

class h_2(
		@JvmField val a: g_2,
		@JvmField val b: List<Certificate>,
		@JvmField val c: String
) : Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {

	override fun invoke(): List<X509Certificate> {
		val cleaner = a.b
		val verifiedChain = cleaner?.a(b, c) ?: b
		return verifiedChain.map { it as X509Certificate }
	}
}
