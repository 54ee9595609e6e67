/*
 * Renders DockerFile values through the jmx and libfiu templates, splits each body into lines and
 * checks the FROM, USER, JAVA_OPTS and ENTRYPOINT lines.
 */
package cakesolutions.docker

import cakesolutions.docker.testkit.DockerComposeTestKit.DockerFile
import org.junit.Assert._
import org.junit.Test

class DockerfileTest {
  /**
   * Splits on "\n" only, so exact line matches below rely on the bodies using plain newlines.
   */
  private def lines(text: String) = text.split("\n").toSeq

  @Test def jmxRendersUserAndJmxPort(): Unit = {
    val out = lines(jmx.akka.template.Dockerfile(DockerFile("akka:1", Some("app"), Seq.empty, Seq.empty)).body)
    assertTrue(out.contains("FROM akka:1"))
    // Expects exactly two USER lines: root first, then the given user.
    assertEquals(Seq("USER root", "USER app"), out.filter(_.startsWith("USER")))
    assertTrue(out.exists(l => l.startsWith("ENV JAVA_OPTS") && l.contains("jmxremote.port=9999")))
  }

  @Test def libfiuRunsEntrypointAndCmdUnderFiuRun(): Unit = {
    val out = lines(libfiu.template.Dockerfile(DockerFile("debian:jessie", Some("fiu"), Seq("java"), Seq("-jar", "a.jar"))).body)
    assertTrue(out.contains("FROM debian:jessie"))
    assertEquals(Seq("USER root", "USER fiu"), out.filter(_.startsWith("USER")))
    // Entrypoint then cmd follow fiu-run and -x in one exec-form array.
    assertTrue(out.contains("""ENTRYPOINT [ "/usr/local/bin/fiu-run", "-x", "java", "-jar", "a.jar" ]"""))
  }

  @Test def noUserLeavesOnlyUserRoot(): Unit = {
    val dockerfile = DockerFile("base", None, Seq("sh"), Seq.empty)
    // With user None, both templates must emit only the root USER line.
    for (text <- Seq(jmx.akka.template.Dockerfile(dockerfile).body, libfiu.template.Dockerfile(dockerfile).body))
      assertEquals(Seq("USER root"), lines(text).filter(_.startsWith("USER")))
  }
}
