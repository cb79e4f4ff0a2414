package io.melvonix;

import io.melvonix.github.workflow.Container;
import io.melvonix.github.workflow.Job;
import io.melvonix.github.workflow.Output;
import io.melvonix.github.workflow.RunsOn;
import io.melvonix.github.workflow.Workflow;
import io.melvonix.github.workflow.steps.RunCommand;
import io.melvonix.github.workflow.triggers.Branches;
import io.melvonix.github.workflow.triggers.Create;
import io.melvonix.github.workflow.triggers.Paths;
import io.melvonix.github.workflow.triggers.Push;
import io.melvonix.github.workflow.triggers.RepositoryDispatch;

/**
 * Builds a single workflow definition in code and prints it, exercising several trigger kinds,
 * workflow-level settings and one job.
 */
public class ExampleWorkflow {

    public static void main(String[] args) {

        // Declared outside the workflow so the same output object can be attached to the job below
        // and referenced elsewhere.
        Output<Boolean> runTests = Output.bool("run-tests", "Run Tests");

        var foo = Workflow.configure("foo", workflow -> {
            workflow.on.add(RepositoryDispatch.configure(it -> it.types.add("foo-trigger")));
            workflow.on.add(Create.configure());
            // Triggers are cumulative: the workflow fires on repository dispatch, branch creation,
            // or a push to any branch that touches the given path.
            workflow.on.add(Push.configure(trigger -> {
                trigger.branches = Branches.All;
                trigger.paths = Paths.Only("doo");
            }));
            workflow.env.put("123", "");
            workflow.concurrency = "concurrency";
            workflow.jobs.add(Job.configure("foo", RunsOn.UBUNTU_LATEST, job -> {
                job.outputs.add(runTests);
                job.continueOnError = true;
                job.env.put("FOO", "BAR");
                job.container = Container.configure("ubuntu:latest");
                job.steps.add(RunCommand.configure("echo 'Hello World'", "name", step -> step.shell = "foosh"));
            }));
        });

        // Output depends on the toString of the built workflow.
        System.out.println(foo);

    }

}
